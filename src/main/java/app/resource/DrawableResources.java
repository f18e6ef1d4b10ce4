/*
 * Maps drawable names to int identifiers with the high half 0x7f08. Like the color table, they are
 * non-final public static fields on an abstract class, read through the class name. Declaration
 * order is free: shape_r8_ffffff_a20 (…207) is declared before shape_r8_ffffff_a10_bottom (…206).
 */
package app.resource;

public abstract class DrawableResources {

    public static int shape_shadow_bg = 0x7f080213;

    /**
     * These four sit together in the source but hold scattered values (…c5, …171, …187, …188).
     * Only ic_switch_close and ic_switch_open are adjacent.
     */
    public static int button_continue = 0x7f0800c5;
    public static int ic_back = 0x7f080171;
    public static int ic_switch_close = 0x7f080187;
    public static int ic_switch_open = 0x7f080188;

    /**
     * The stoke_ fields take …216 through …219 one after another, in the order declared.
     */
    public static int stoke_r4_c3ff49 = 0x7f080216;
    public static int stoke_r8_c3ff49 = 0x7f080217;
    public static int stoke_r8_c3ff49_w1 = 0x7f080218;
    public static int stoke_r8_ffffff = 0x7f080219;

    public static int shape_r8_000000 = 0x7f0801ff;
    public static int shape_r8_000000_a50 = 0x7f080200;
    public static int shape_r8_010101 = 0x7f080203;
    public static int shape_r8_454a5a = 0x7f080205;
    public static int shape_r8_ffffff_a6 = 0x7f080208;
    public static int shape_r8_ffffff_a20 = 0x7f080207;
    public static int shape_r8_ffffff_a10_bottom = 0x7f080206;
    public static int shape_r8_000000_a50_bottom = 0x7f080201;
    public static int shape_r12_282b35_top = 0x7f0801f4;
    public static int shape_r20_282b35_top = 0x7f0801fa;
    public static int shape_r40_181a20 = 0x7f0801fc;
    public static int shape_r99_000000_a75 = 0x7f080209;
    public static int shape_r99_282b35 = 0x7f08020c;
    public static int shape_r99_31402b = 0x7f08020d;
    public static int shape_r99_666666 = 0x7f08020e;

}
