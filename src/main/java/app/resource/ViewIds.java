/*
 * Names integer view identifiers as mutable static fields, read by name and loaded at run time
 * because none is final.
 */
package app.resource;

public abstract class ViewIds
{
    public static int normal = 2131362496;
    public static int follow = 2131362215;
    public static int bold = 2131361970;
    public static int mode_once = 2131362441;
    public static int mode_forever = 2131362440;
    /**
     * Because these are plain ints, code that reassigns tv_title, tv_toast or tv_load_state
     * changes what every later reader gets.
     */
    public static int tv_title = 2131362804;
    public static int tv_toast = 2131362806;
    public static int tv_load_state = 2131362767;

    public static int iv_back = 2131362306;

    public static int bottom = 2131361971;

    public static int ll_con = 2131362366;

    /**
     * Java names are case-sensitive, so TOP (2131361838) and BOTTOM (2131361794) are fields apart
     * from bottom (2131361971), with different values.
     */
    public static int TOP = 2131361838;
    public static int BOTTOM = 2131361794;

    public static int btn_empty = 2131362002;
    public static int iv_empty = 2131362316;
    public static int tv_empty = 2131362751;

    public static int srl_classics_arrow = 2131362652;
    public static int srl_classics_progress = 2131362654;
    public static int srl_classics_title = 2131362655;

    public static int end = 2131362135;

    public static int ALL = 2131361792;
}
