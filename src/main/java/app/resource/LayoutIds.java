/*
 * Names integer layout identifiers as mutable static fields; because they are not final, Java
 * reads their values at run time instead of copying them into calling code.
 */
package app.resource;

public abstract class LayoutIds
{
    public static int base_toast = 2131558437;
    public static int base_custom_refresh = 2131558435;
    public static int base_dialog_loading = 2131558436;

    public static int common_top_bar_layout = 2131558452;
    public static int layout_custom_refresh_footer = 2131558580;
    public static int srl_classics_footer = 2131558678;
    public static int layout_view_common_empty = 2131558581;

    /**
     * custom_player_control_view2 is a separate field with its own value, one above
     * custom_player_control_view's.
     */
    public static int custom_player_control_view = 2131558455;
    public static int custom_player_control_view2 = 2131558456;
}
