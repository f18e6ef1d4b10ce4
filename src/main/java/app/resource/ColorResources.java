/*
 * Holds named int identifiers as public static fields on an abstract class that declares no other
 * members, so other code reaches each value through the class name, as in ColorResources.primary,
 * and passes the int on. Every value shares the high half 0x7f06 and only the low half differs.
 * The fields are not final, so each gets its value from the class's static initializer on first
 * use of the class and any caller can later overwrite it. Declaration order carries no meaning: a
 * field's value is fixed by its own initializer, not by its position.
 */
package app.resource;

/**
 * Because no field is final, none is a compile-time constant. The compiler therefore reads each
 * one at run time instead of copying the number into calling classes, and an assignment made
 * anywhere is seen by every later reader. The same fact means these fields cannot serve as case
 * labels in a switch, which only accepts constant expressions; callers have to compare them with
 * if and equals on the int.
 */
public abstract class ColorResources {

    /**
     * These four sit far from the color_ run below. white is 0x7f0605d0, transparent 0x7f0605bf,
     * primary 0x7f06056b and black 0x7f060038, while the run spans 0x7f06004e to 0x7f060206. No
     * code may assume that fields declared next to each other hold neighbouring values.
     */
    public static int white = 0x7f0605d0;
    public static int black = 0x7f060038;
    public static int transparent = 0x7f0605bf;
    public static int primary = 0x7f06056b;

    /**
     * These three fill holes in the long run below. color_6D7278FF (…8b) lies between color_6C51C3
     * (…8a) and color_70_percent_FFFFFF (…8c). color_757C91 (…8d) lies between that and
     * color_75_percent_black (…8e). Moving a declaration does not change its value.
     */
    public static int color_6D7278FF = 0x7f06008b;
    public static int color_757C91 = 0x7f06008d;
    /**
     * color_FFC662, color_FFFFC662 and color_ffffc662 are three separate fields with values …162,
     * …1c0 and …1f0. Java names are case-sensitive, so only the exact spelling at the call site
     * decides which int is passed.
     */
    public static int color_FFC662 = 0x7f060162;

    /**
     * color_1AFFFFFF is 0x7f06005d, one below color_1affffff (…5e). The two names differ only in
     * letter case, yet each is its own field with its own value.
     */
    public static int color_1AFFFFFF = 0x7f06005d;
    public static int color_33FFA7AE = 0x7f06006e;
    /**
     * color_80FFFFFF (…97) and color_80ffffff (…98) are also separate entries one value apart.
     * Writing one in place of the other at a call site changes which identifier goes out.
     */
    public static int color_80FFFFFF = 0x7f060097;
    public static int color_B3FFFFFF = 0x7f0600a9;
    public static int color_CCFFFFFF = 0x7f0600b4;

    /**
     * color_FF4DCE14 (…eb) fits between color_FF4C597A (…ea) and color_FF4E1E07 (…ec).
     * color_FFFF6060 (…1a5) fits between color_FFFF5C67 (…1a4) and color_FFFF60D9 (…1a6).
     * color_FFC300 (…15f) fills the hole after color_FFC25924 (…15e).
     */
    public static int color_FF4DCE14 = 0x7f0600eb;
    public static int color_FF00B9FF = 0x7f0600c9;
    public static int color_FFC300 = 0x7f06015f;
    public static int color_FFFF6060 = 0x7f0601a5;

    /**
     * colorPrimary, colorPrimaryDark and colorAccent hold 0x7f06004c, 0x7f06004d and 0x7f06004b,
     * just below the first value of the run, 0x7f06004e. common_blur_color (…218) and bar_grey
     * (…36) lie outside that run entirely.
     */
    public static int colorPrimary = 0x7f06004c;
    public static int colorPrimaryDark = 0x7f06004d;
    public static int colorAccent = 0x7f06004b;
    public static int common_blur_color = 0x7f060218;
    public static int bar_grey = 0x7f060036;
    /**
     * From here the values climb mostly by one per field, up to 0x7f060206 at
     * color_white_percent_60. Where a step skips a value, a field declared above holds it. For
     * example, color_33C798FF (…6d) is followed by color_33FFDC88 (…6f), and …6e belongs to
     * color_33FFA7AE.
     */
    public static int color_008886FF = 0x7f06004e;
    public static int color_05FFFFFF = 0x7f06004f;
    public static int color_0D000000 = 0x7f060050;
    public static int color_0D252525 = 0x7f060051;
    public static int color_0D31357E = 0x7f060052;
    public static int color_0DFFFFFF = 0x7f060053;
    public static int color_14FFFFFF = 0x7f060054;
    public static int color_17D8D8D8 = 0x7f060055;
    public static int color_18e0db = 0x7f060056;
    /**
     * color_191919 (…57) and color_FF191919 (…ce) are different fields with different ints. Code
     * that compares these identifiers treats them as unequal even though the names share a tail.
     */
    public static int color_191919 = 0x7f060057;
    public static int color_1A000000 = 0x7f060058;
    public static int color_1A2B2B2B = 0x7f060059;
    public static int color_1A4C50FF = 0x7f06005a;
    public static int color_1AECE9FF = 0x7f06005b;
    public static int color_1AF4F4F4 = 0x7f06005c;
    /**
     * The values rise in character-code order of the names: color_1AF4F4F4 (…5c), then
     * color_1AFFFFFF (…5d), then color_1affffff (…5e). Upper-case 'F' sorts below lower-case 'f',
     * so the upper-case spelling gets the lower value.
     */
    public static int color_1affffff = 0x7f06005e;
    public static int color_227347 = 0x7f06005f;
    /**
     * A suffix after a base name gives the next value. color_227347 is …5f and color_227347_50 is
     * …60. Likewise color_FF8A68FF (…12e) is followed by color_FF8A68FF_percent_50 (…12f).
     */
    public static int color_227347_50 = 0x7f060060;
    public static int color_252525 = 0x7f060061;
    public static int color_26FFFFFF = 0x7f060062;
    public static int color_2C2D5C = 0x7f060063;
    public static int color_2CFBED = 0x7f060064;
    public static int color_2e5655 = 0x7f060065;
    public static int color_30D5C8 = 0x7f060066;
    public static int color_33000000 = 0x7f060067;
    public static int color_3331357E = 0x7f060068;
    public static int color_333333 = 0x7f060069;
    public static int color_334C597A = 0x7f06006a;
    public static int color_3366E1E9 = 0x7f06006b;
    public static int color_3369EAE7 = 0x7f06006c;
    public static int color_33C798FF = 0x7f06006d;
    public static int color_33FFDC88 = 0x7f06006f;
    public static int color_33FFFFFF = 0x7f060070;
    public static int color_33f94849 = 0x7f060071;
    public static int color_3F416A = 0x7f060072;
    public static int color_40000000 = 0x7f060073;
    public static int color_403d3d3d = 0x7f060074;
    /**
     * color_40_percent (…75) follows color_40000000 (…73) and color_403d3d3d (…74), and comes
     * before color_414141 (…76). An underscore has a higher character code than any digit, so it
     * sorts after them in the order these values follow.
     */
    public static int color_40_percent = 0x7f060075;
    public static int color_414141 = 0x7f060076;
    public static int color_4CEB73 = 0x7f060077;
    public static int color_4D0C0E3B = 0x7f060078;
    public static int color_4D424242 = 0x7f060079;
    public static int color_4DECE9F = 0x7f06007a;
    public static int color_4DFFFFFF = 0x7f06007b;
    public static int color_4c9cff = 0x7f06007c;
    public static int color_4d333333 = 0x7f06007d;
    public static int color_53555D = 0x7f06007e;
    public static int color_545763 = 0x7f06007f;
    public static int color_59000000 = 0x7f060080;
    public static int color_636363 = 0x7f060081;
    public static int color_65D5FF = 0x7f060082;
    public static int color_66000000 = 0x7f060083;
    public static int color_666666 = 0x7f060084;
    public static int color_66DBD9 = 0x7f060085;
    public static int color_66FFFFFF = 0x7f060086;
    public static int color_68400B = 0x7f060087;
    public static int color_69E1EA = 0x7f060088;
    public static int color_69EAE7 = 0x7f060089;
    public static int color_6C51C3 = 0x7f06008a;
    /**
     * color_70_percent_FFFFFF takes …8c. It comes right after the …8b held by color_6D7278FF near
     * the top of the class, which is why color_6C51C3 (…8a) and this field are two values apart.
     */
    public static int color_70_percent_FFFFFF = 0x7f06008c;
    public static int color_75_percent_black = 0x7f06008e;
    public static int color_78faf8 = 0x7f06008f;
    public static int color_7D5EE3 = 0x7f060090;
    public static int color_7FCAA1 = 0x7f060091;
    public static int color_80000000 = 0x7f060092;
    public static int color_80252525 = 0x7f060093;
    public static int color_802C2D5C = 0x7f060094;
    public static int color_808080 = 0x7f060095;
    public static int color_808A68FF = 0x7f060096;
    public static int color_80ffffff = 0x7f060098;
    public static int color_81E6AF = 0x7f060099;
    /**
     * color_90_percent_black (…9a) comes after color_81E6AF (…99) and before color_99000000 (…9b).
     * A mixed name is placed by its leading characters like any other.
     */
    public static int color_90_percent_black = 0x7f06009a;
    public static int color_99000000 = 0x7f06009b;
    public static int color_99252525 = 0x7f06009c;
    public static int color_99272727 = 0x7f06009d;
    public static int color_999999 = 0x7f06009e;
    public static int color_99FFFFFF = 0x7f06009f;
    public static int color_9C4E26 = 0x7f0600a0;
    public static int color_9e3636 = 0x7f0600a1;
    public static int color_A1C5FF = 0x7f0600a2;
    public static int color_A8333333 = 0x7f0600a3;
    public static int color_AB13C367 = 0x7f0600a4;
    public static int color_AB66B1D6 = 0x7f0600a5;
    public static int color_B09BEA = 0x7f0600a6;
    public static int color_B0B0B0 = 0x7f0600a7;
    public static int color_B3222222 = 0x7f0600a8;
    public static int color_BDFFFFFF = 0x7f0600aa;
    public static int color_BEA1FF = 0x7f0600ab;
    public static int color_C3B2FF = 0x7f0600ac;
    public static int color_C3FF49 = 0x7f0600ad;
    public static int color_C4000000 = 0x7f0600ae;
    public static int color_C7BEE2 = 0x7f0600af;
    public static int color_CC222222 = 0x7f0600b0;
    public static int color_CC231D39 = 0x7f0600b1;
    public static int color_CC3D3558 = 0x7f0600b2;
    /**
     * color_CC44DDFF (…b3) and color_D0C2FF (…b5) are two apart. The …b4 between them belongs to
     * color_CCFFFFFF declared near the top.
     */
    public static int color_CC44DDFF = 0x7f0600b3;
    public static int color_D0C2FF = 0x7f0600b5;
    public static int color_D9D2D8 = 0x7f0600b6;
    public static int color_E63A3369 = 0x7f0600b7;
    public static int color_E64C597A = 0x7f0600b8;
    public static int color_E7DFFF = 0x7f0600b9;
    public static int color_EBFFFFFF = 0x7f0600ba;
    public static int color_ECE9FF_90 = 0x7f0600bb;
    public static int color_EED3AE = 0x7f0600bc;
    public static int color_F07984FA = 0x7f0600bd;
    public static int color_F5F2FF = 0x7f0600be;
    public static int color_F6A3CA = 0x7f0600bf;
    public static int color_F6F3FF = 0x7f0600c0;
    public static int color_F7F7F7 = 0x7f0600c1;
    public static int color_F9FAFA = 0x7f0600c2;
    public static int color_FE76AE = 0x7f0600c3;
    public static int color_FF0000 = 0x7f0600c4;
    public static int color_FF000000 = 0x7f0600c5;
    public static int color_FF000128 = 0x7f0600c6;
    public static int color_FF003155 = 0x7f0600c7;
    /**
     * color_FF006ADB (…c8) is followed here by color_FF00FFE3 (…ca). The skipped …c9 is held by
     * color_FF00B9FF, declared above with the other gap fillers.
     */
    public static int color_FF006ADB = 0x7f0600c8;
    public static int color_FF00FFE3 = 0x7f0600ca;
    public static int color_FF03785D = 0x7f0600cb;
    public static int color_FF10C1BB = 0x7f0600cc;
    public static int color_FF121212 = 0x7f0600cd;
    public static int color_FF191919 = 0x7f0600ce;
    public static int color_FF1A1A1A = 0x7f0600cf;
    public static int color_FF1D1F4B = 0x7f0600d0;
    public static int color_FF222222 = 0x7f0600d1;
    public static int color_FF222827 = 0x7f0600d2;
    public static int color_FF252525 = 0x7f0600d3;
    public static int color_FF273353 = 0x7f0600d4;
    public static int color_FF2B2B2B = 0x7f0600d5;
    /**
     * color_FF2B2BB is (…d6) and is used as spelled. It sits between color_FF2B2B2B (…d5) and
     * color_FF2BC0FF (…d7), and it is a field of its own, not an alias of either neighbour.
     */
    public static int color_FF2B2BB = 0x7f0600d6;
    public static int color_FF2BC0FF = 0x7f0600d7;
    public static int color_FF303E66 = 0x7f0600d8;
    public static int color_FF313131 = 0x7f0600d9;
    public static int color_FF32373E = 0x7f0600da;
    public static int color_FF333333 = 0x7f0600db;
    public static int color_FF3434C4 = 0x7f0600dc;
    public static int color_FF37315F = 0x7f0600dd;
    public static int color_FF383D3D = 0x7f0600de;
    public static int color_FF393939 = 0x7f0600df;
    public static int color_FF3A44AA = 0x7f0600e0;
    public static int color_FF3B2824 = 0x7f0600e1;
    public static int color_FF3C3C3C = 0x7f0600e2;
    public static int color_FF3d3d3d = 0x7f0600e3;
    public static int color_FF414141 = 0x7f0600e4;
    public static int color_FF496DFF = 0x7f0600e5;
    public static int color_FF49DDDA = 0x7f0600e6;
    public static int color_FF4A97F6 = 0x7f0600e7;
    public static int color_FF4B8DB4 = 0x7f0600e8;
    public static int color_FF4BFFFC = 0x7f0600e9;
    public static int color_FF4C597A = 0x7f0600ea;
    public static int color_FF4E1E07 = 0x7f0600ec;
    public static int color_FF4EF2FD = 0x7f0600ed;
    public static int color_FF4F4F4F = 0x7f0600ee;
    public static int color_FF514FFF = 0x7f0600ef;
    public static int color_FF51E3FD = 0x7f0600f0;
    public static int color_FF525252 = 0x7f0600f1;
    public static int color_FF53D5FE = 0x7f0600f2;
    public static int color_FF545454 = 0x7f0600f3;
    public static int color_FF551A00 = 0x7f0600f4;
    public static int color_FF555555 = 0x7f0600f5;
    public static int color_FF55E1FF = 0x7f0600f6;
    public static int color_FF5642B3 = 0x7f0600f7;
    public static int color_FF56C5FE = 0x7f0600f8;
    public static int color_FF585174 = 0x7f0600f9;
    public static int color_FF58D4D2 = 0x7f0600fa;
    public static int color_FF59B7FF = 0x7f0600fb;
    public static int color_FF59D7FF = 0x7f0600fc;
    public static int color_FF5AF0FF = 0x7f0600fd;
    /**
     * color_FF5C67 (…fe) is unrelated by value to color_FFFF5C67 (…1a4). Similarly color_FF6BA4
     * (…10b) and color_FFFF6BA4 (…1a7) are distinct ints despite the shared tail.
     */
    public static int color_FF5C67 = 0x7f0600fe;
    public static int color_FF5F5F5F = 0x7f0600ff;
    public static int color_FF5F8F = 0x7f060100;
    public static int color_FF636465 = 0x7f060101;
    public static int color_FF6680FF = 0x7f060102;
    public static int color_FF6765FF = 0x7f060103;
    public static int color_FF686868 = 0x7f060104;
    public static int color_FF695FFF = 0x7f060105;
    public static int color_FF696969 = 0x7f060106;
    public static int color_FF6983FF = 0x7f060107;
    public static int color_FF6A6A6A = 0x7f060108;
    public static int color_FF6A88FF = 0x7f060109;
    public static int color_FF6B69FF = 0x7f06010a;
    public static int color_FF6BA4 = 0x7f06010b;
    public static int color_FF6D7278 = 0x7f06010c;
    public static int color_FF6E6E6E = 0x7f06010d;
    public static int color_FF6F3F00 = 0x7f06010e;
    public static int color_FF707070 = 0x7f06010f;
    public static int color_FF717186 = 0x7f060110;
    public static int color_FF746CFF = 0x7f060111;
    public static int color_FF757575 = 0x7f060112;
    public static int color_FF757C91 = 0x7f060113;
    public static int color_FF7668FF = 0x7f060114;
    public static int color_FF7776FF = 0x7f060115;
    public static int color_FF77FF9E = 0x7f060116;
    public static int color_FF787D83 = 0x7f060117;
    public static int color_FF7993FF = 0x7f060118;
    public static int color_FF7C96FF = 0x7f060119;
    public static int color_FF7CC7FF = 0x7f06011a;
    public static int color_FF7D6BBC = 0x7f06011b;
    public static int color_FF7D7D7D = 0x7f06011c;
    public static int color_FF7E4A20 = 0x7f06011d;
    public static int color_FF7E7E7E = 0x7f06011e;
    public static int color_FF7F36FF = 0x7f06011f;
    public static int color_FF7FFFF6 = 0x7f060120;
    public static int color_FF807FFF = 0x7f060121;
    public static int color_FF80C8FF = 0x7f060122;
    public static int color_FF81512E = 0x7f060123;
    public static int color_FF8151FF = 0x7f060124;
    public static int color_FF8177FF = 0x7f060125;
    public static int color_FF818181 = 0x7f060126;
    public static int color_FF848990 = 0x7f060127;
    public static int color_FF86FFF6 = 0x7f060128;
    public static int color_FF87463E = 0x7f060129;
    public static int color_FF8886FF = 0x7f06012a;
    public static int color_FF888888 = 0x7f06012b;
    public static int color_FF88CF = 0x7f06012c;
    public static int color_FF895DFF = 0x7f06012d;
    public static int color_FF8A68FF = 0x7f06012e;
    public static int color_FF8A68FF_percent_50 = 0x7f06012f;
    public static int color_FF8BBDFF = 0x7f060130;
    public static int color_FF8D8D8D = 0x7f060131;
    /**
     * The trailing underscore is part of the identifier color_FF94979A_ (…132). Callers must
     * include it, and no field without the underscore exists here.
     */
    public static int color_FF94979A_ = 0x7f060132;
    public static int color_FF9664FF = 0x7f060133;
    public static int color_FF9B83F2 = 0x7f060134;
    public static int color_FF9C9C9C = 0x7f060135;
    public static int color_FF9CE7FF = 0x7f060136;
    public static int color_FF9CFBE1 = 0x7f060137;
    public static int color_FFA0A0A0 = 0x7f060138;
    public static int color_FFA0B0FF = 0x7f060139;
    public static int color_FFA3A2FF = 0x7f06013a;
    public static int color_FFA5A5A5 = 0x7f06013b;
    public static int color_FFA6A6A6 = 0x7f06013c;
    public static int color_FFA8A8A8 = 0x7f06013d;
    public static int color_FFAA5C1D = 0x7f06013e;
    public static int color_FFAC4D00 = 0x7f06013f;
    public static int color_FFAC56FA = 0x7f060140;
    public static int color_FFAC81FF = 0x7f060141;
    public static int color_FFACACAC = 0x7f060142;
    public static int color_FFAEBFFF = 0x7f060143;
    public static int color_FFAFAFAF = 0x7f060144;
    public static int color_FFB12742 = 0x7f060145;
    public static int color_FFB1C2E9 = 0x7f060146;
    public static int color_FFB2B2B2 = 0x7f060147;
    public static int color_FFB4B4B4 = 0x7f060148;
    public static int color_FFB4C5D1 = 0x7f060149;
    public static int color_FFB5E5FF = 0x7f06014a;
    public static int color_FFB6A2FF = 0x7f06014b;
    public static int color_FFB7B7B7 = 0x7f06014c;
    public static int color_FFB8B8B8 = 0x7f06014d;
    public static int color_FFB8BCC8 = 0x7f06014e;
    public static int color_FFB97300 = 0x7f06014f;
    public static int color_FFBB53FF = 0x7f060150;
    public static int color_FFBB70FF = 0x7f060151;
    public static int color_FFBBBBBB = 0x7f060152;
    public static int color_FFBC9F85 = 0x7f060153;
    public static int color_FFBDBDBC = 0x7f060154;
    public static int color_FFBDECFF = 0x7f060155;
    public static int color_FFBEBEBE = 0x7f060156;
    public static int color_FFBF9767 = 0x7f060157;
    public static int color_FFBFAAFF = 0x7f060158;
    public static int color_FFC0ADFF = 0x7f060159;
    public static int color_FFC0AEFF = 0x7f06015a;
    public static int color_FFC16D35 = 0x7f06015b;
    public static int color_FFC1C0FF = 0x7f06015c;
    public static int color_FFC251FF = 0x7f06015d;
    public static int color_FFC25924 = 0x7f06015e;
    /**
     * color_FFC25924 is …15e and color_FFC4803F is …160. The …15f between them is color_FFC300,
     * and the …162 skipped just below is color_FFC662, both declared near the top.
     */
    public static int color_FFC4803F = 0x7f060160;
    public static int color_FFC58F00 = 0x7f060161;
    public static int color_FFC769 = 0x7f060163;
    public static int color_FFC798FF = 0x7f060164;
    public static int color_FFC7BEE2 = 0x7f060165;
    public static int color_FFC8C8C8 = 0x7f060166;
    public static int color_FFC9C9C9 = 0x7f060167;
    public static int color_FFCA84 = 0x7f060168;
    public static int color_FFCCA17E = 0x7f060169;
    public static int color_FFCD5700 = 0x7f06016a;
    public static int color_FFCEA9A4 = 0x7f06016b;
    public static int color_FFCEBA9B = 0x7f06016c;
    public static int color_FFCFCFCF = 0x7f06016d;
    public static int color_FFCFF9FF = 0x7f06016e;
    public static int color_FFD07226 = 0x7f06016f;
    public static int color_FFD0D0FE = 0x7f060170;
    public static int color_FFD3D3D3 = 0x7f060171;
    public static int color_FFD4D4D4 = 0x7f060172;
    public static int color_FFD595FF = 0x7f060173;
    public static int color_FFD87600 = 0x7f060174;
    public static int color_FFD8D8D8 = 0x7f060175;
    public static int color_FFD984 = 0x7f060176;
    public static int color_FFDA9C00 = 0x7f060177;
    public static int color_FFDBD2FF = 0x7f060178;
    public static int color_FFDBF2FF = 0x7f060179;
    public static int color_FFDC7C = 0x7f06017a;
    public static int color_FFDD8BFF = 0x7f06017b;
    public static int color_FFE1E1FF = 0x7f06017c;
    public static int color_FFE3D1FF = 0x7f06017d;
    public static int color_FFE3E3E3 = 0x7f06017e;
    public static int color_FFE4E6EC = 0x7f06017f;
    public static int color_FFE4EAFF = 0x7f060180;
    public static int color_FFE5F6FF = 0x7f060181;
    public static int color_FFE7E7E7 = 0x7f060182;
    public static int color_FFE8A646 = 0x7f060183;
    public static int color_FFEABB78 = 0x7f060184;
    public static int color_FFEAF9FF = 0x7f060185;
    public static int color_FFEE7FE7 = 0x7f060186;
    public static int color_FFEEB700 = 0x7f060187;
    public static int color_FFEEEAFF = 0x7f060188;
    public static int color_FFEEEEEE = 0x7f060189;
    public static int color_FFEFD5FE = 0x7f06018a;
    public static int color_FFF0653F = 0x7f06018b;
    public static int color_FFF2F2F2 = 0x7f06018c;
    public static int color_FFF37F60 = 0x7f06018d;
    public static int color_FFF468 = 0x7f06018e;
    public static int color_FFF4F3FF = 0x7f06018f;
    public static int color_FFF4F4F4 = 0x7f060190;
    public static int color_FFF4FCFF = 0x7f060191;
    public static int color_FFF56969 = 0x7f060192;
    public static int color_FFF5F5F5 = 0x7f060193;
    public static int color_FFF7B500 = 0x7f060194;
    public static int color_FFF7F3FF = 0x7f060195;
    public static int color_FFF7F8F9 = 0x7f060196;
    public static int color_FFF7FAF8 = 0x7f060197;
    public static int color_FFF8EEFF = 0x7f060198;
    public static int color_FFF8F8F8 = 0x7f060199;
    public static int color_FFFAFAFA = 0x7f06019a;
    public static int color_FFFBEACC = 0x7f06019b;
    public static int color_FFFC7D3C = 0x7f06019c;
    public static int color_FFFCECC9 = 0x7f06019d;
    public static int color_FFFDC86B = 0x7f06019e;
    public static int color_FFFE6B2E = 0x7f06019f;
    public static int color_FFFEF9F0 = 0x7f0601a0;
    public static int color_FFFEFEFE = 0x7f0601a1;
    public static int color_FFFEFF00 = 0x7f0601a2;
    public static int color_FFFF4695 = 0x7f0601a3;
    /**
     * Values jump from …1a4 here to …1a6 on the next field. The …1a5 between them is
     * color_FFFF6060 from the group declared near the top.
     */
    public static int color_FFFF5C67 = 0x7f0601a4;
    public static int color_FFFF60D9 = 0x7f0601a6;
    public static int color_FFFF6BA4 = 0x7f0601a7;
    public static int color_FFFF6C90 = 0x7f0601a8;
    public static int color_FFFF7171 = 0x7f0601a9;
    public static int color_FFFF73A9 = 0x7f0601aa;
    public static int color_FFFF7878 = 0x7f0601ab;
    public static int color_FFFF7979 = 0x7f0601ac;
    public static int color_FFFF81D6 = 0x7f0601ad;
    public static int color_FFFF8500 = 0x7f0601ae;
    public static int color_FFFF87D7 = 0x7f0601af;
    public static int color_FFFF8890 = 0x7f0601b0;
    public static int color_FFFF88A9 = 0x7f0601b1;
    public static int color_FFFF8A73 = 0x7f0601b2;
    public static int color_FFFF916F = 0x7f0601b3;
    public static int color_FFFF9400 = 0x7f0601b4;
    public static int color_FFFFA0A1 = 0x7f0601b5;
    public static int color_FFFFA21F = 0x7f0601b6;
    public static int color_FFFFA52D = 0x7f0601b7;
    public static int color_FFFFA722 = 0x7f0601b8;
    public static int color_FFFFAA8F = 0x7f0601b9;
    public static int color_FFFFAB23 = 0x7f0601ba;
    public static int color_FFFFAF20 = 0x7f0601bb;
    public static int color_FFFFAF80 = 0x7f0601bc;
    public static int color_FFFFB43B = 0x7f0601bd;
    public static int color_FFFFB6BB = 0x7f0601be;
    public static int color_FFFFBB20 = 0x7f0601bf;
    public static int color_FFFFC662 = 0x7f0601c0;
    public static int color_FFFFC76E = 0x7f0601c1;
    public static int color_FFFFC877 = 0x7f0601c2;
    public static int color_FFFFCA84 = 0x7f0601c3;
    public static int color_FFFFCB00 = 0x7f0601c4;
    public static int color_FFFFCC00 = 0x7f0601c5;
    public static int color_FFFFCC6A = 0x7f0601c6;
    public static int color_FFFFCE46 = 0x7f0601c7;
    public static int color_FFFFCF1D = 0x7f0601c8;
    public static int color_FFFFD183 = 0x7f0601c9;
    public static int color_FFFFD932 = 0x7f0601ca;
    public static int color_FFFFD984 = 0x7f0601cb;
    public static int color_FFFFDC7C = 0x7f0601cc;
    public static int color_FFFFDC7D = 0x7f0601cd;
    public static int color_FFFFDD00 = 0x7f0601ce;
    public static int color_FFFFDD95 = 0x7f0601cf;
    public static int color_FFFFE9A6 = 0x7f0601d0;
    public static int color_FFFFECF3 = 0x7f0601d1;
    public static int color_FFFFEECF = 0x7f0601d2;
    public static int color_FFFFF3D3 = 0x7f0601d3;
    public static int color_FFFFF9D7 = 0x7f0601d4;
    public static int color_FFFFF9EC = 0x7f0601d5;
    public static int color_FFFFF9EE = 0x7f0601d6;
    public static int color_FFFFFBF4 = 0x7f0601d7;
    /**
     * color_FFFFFFC7 (…1d8) is the last of the upper-case FF names. The next value, …1d9, goes to
     * color_Furvous, because 'u' sorts after 'F'.
     */
    public static int color_FFFFFFC7 = 0x7f0601d8;

    /**
     * From here to the end the names start with a lower-case letter or a word, and the values
     * continue without a break up to …206. color_Furvous comes first because 'F' sorts below any
     * lower-case letter.
     */
    public static int color_Furvous = 0x7f0601d9;
    public static int color_a5a5a5 = 0x7f0601da;
    public static int color_a6c23838 = 0x7f0601db;
    public static int color_b3e6723d = 0x7f0601dc;
    public static int color_bg = 0x7f0601dd;
    public static int color_black = 0x7f0601de;
    public static int color_blur_66223958 = 0x7f0601df;
    public static int color_c35831 = 0x7f0601e0;
    public static int color_c9ffffff = 0x7f0601e1;
    /**
     * color_cc (…1e2) and color_cc252525 (…1e3) are separate fields. The shorter name sorts first,
     * so it takes the lower value.
     */
    public static int color_cc = 0x7f0601e2;
    public static int color_cc252525 = 0x7f0601e3;
    public static int color_ccffca84 = 0x7f0601e4;
    public static int color_e6723d = 0x7f0601e5;
    public static int color_ea5037 = 0x7f0601e6;
    public static int color_f0f0f0 = 0x7f0601e7;
    public static int color_fb8256 = 0x7f0601e8;
    public static int color_fdf1e7 = 0x7f0601e9;
    public static int color_fdfcf8 = 0x7f0601ea;
    public static int color_fef597 = 0x7f0601eb;
    /**
     * color_ff000128 (…1ec) and color_FF000128 (…c6) differ only in case but hold unrelated
     * values. color_ff8890 (…1ed) and color_FFFF8890 (…1b0) show the same thing.
     */
    public static int color_ff000128 = 0x7f0601ec;
    public static int color_ff8890 = 0x7f0601ed;
    public static int color_ffa800 = 0x7f0601ee;
    public static int color_fff6ee = 0x7f0601ef;
    public static int color_ffffc662 = 0x7f0601f0;
    /**
     * color_line, color_text and color_translation (…1f1 to …1f3) follow the hex-named lower-case
     * fields in character order: "ffffc662" (…1f0) sorts before "line".
     */
    public static int color_line = 0x7f0601f1;
    public static int color_text = 0x7f0601f2;
    public static int color_translation = 0x7f0601f3;
    /**
     * color_white (…1f4) is not the same field as white (0x7f0605d0). color_black (…1de) is
     * likewise not black (0x7f060038). Choosing between such pairs changes the int passed.
     */
    public static int color_white = 0x7f0601f4;
    /**
     * The color_white_N_percent fields take …1f5 through …205 in name order, from 10 up to 95. For
     * example, 60 gets …1fd and 61 gets …1fe.
     */
    public static int color_white_10_percent = 0x7f0601f5;
    public static int color_white_20_percent = 0x7f0601f6;
    public static int color_white_21_percent = 0x7f0601f7;
    public static int color_white_30_percent = 0x7f0601f8;
    public static int color_white_31_percent = 0x7f0601f9;
    public static int color_white_40_percent = 0x7f0601fa;
    public static int color_white_41_percent = 0x7f0601fb;
    public static int color_white_50_percent = 0x7f0601fc;
    public static int color_white_60_percent = 0x7f0601fd;
    public static int color_white_61_percent = 0x7f0601fe;
    public static int color_white_70_percent = 0x7f0601ff;
    public static int color_white_75_percent = 0x7f060200;
    public static int color_white_80_percent = 0x7f060201;
    public static int color_white_85_percent = 0x7f060202;
    public static int color_white_90_percent = 0x7f060203;
    public static int color_white_91_percent = 0x7f060204;
    public static int color_white_95_percent = 0x7f060205;
    /**
     * color_white_percent_60 (…206) has the highest value in the class's main run and is a
     * separate field from color_white_60_percent (…1fd).
     */
    public static int color_white_percent_60 = 0x7f060206;

}
