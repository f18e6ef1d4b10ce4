/*
 * Holds named integer identifiers as public static fields of an abstract class, so callers read
 * them through the class name without making an instance.
 */
package app.resource;

public abstract class DrawableIds
{
    /**
     * None of these fields is final, so each read loads the current value at run time, and an
     * assignment anywhere changes it for every later reader.
     */
    public static int ic_back = 2131755028;
    public static int ic_empty = 2131755034;

    public static int empty_network = 2131755022;
    public static int icon_more = 2131755101;
    public static int ic_right_point = 2131755060;

    public static int button_logout = 2131755020;
    public static int ic_pay_bg = 2131755052;
    public static int ic_pay_icon = 2131755053;

    public static int default_avatar = 2131755021;
    public static int bg_new_version = 2131755013;
    public static int ic_close = 2131755033;
    public static int placeholder = 2131755149;
    public static int ic_switch_open = 2131755066;
    public static int ic_switch_close = 2131755065;
}
