/*
 * Holds int command codes written in hex and named after their decimal value. They fall into
 * blocks that share a high byte: 0x1c, 0x04, 0x02, 0x09, 0x0e, 0x07, 0x0a, 0x0c and 0x12.
 */
package app.protocol.constants;

public class CommandCodes {
    /**
     * In this block the high byte is 0x1c and the low byte counts up, so 0x1c05 is 28 * 256 + 5;
     * 0x1c09 and 0x1c0b to 0x1c0e have no constant.
     */
    public static final int CODE_7173 = 0x1c05;    //7173
    public static final int CODE_7174 = 0x1c06;    //7174
    public static final int CODE_7175 = 0x1c07;    //7175
    public static final int CODE_7176 = 0x1c08;    //7176

    public static final int CODE_7178 = 0x1c0a;    //7178
    public static final int CODE_7183 = 0x1c0f;    //7183
    public static final int CODE_7184 = 0x1c10;    //7184
    public static final int CODE_7185 = 0x1c11;    //7185
    public static final int CODE_7186 = 0x1c12;    //7186
    public static final int CODE_7187 = 0x1c13;    //7187
    public static final int CODE_7188 = 0x1c14;    //7188
    public static final int CODE_7189 = 0x1c15;    //7189
    public static final int CODE_7190 = 0x1c16;    //7190

    /**
     * 0x1c17, 0x1c18 and 0x1c1a are skipped between these and the block above.
     */
    public static final int CODE_7193 = 0x1c19;    //7193
    public static final int CODE_7195 = 0x1c1b;    //7195
    public static final int CODE_7196 = 0x1c1c;    //7196

    /**
     * 0x430 leaves out the leading zero that the other 0x04 entries carry, but it is the same
     * value as 0x0430.
     */
    public static final int CODE_1072 = 0x430;        //1072
    public static final int CODE_1073 = 0x431;        //1073
    public static final int CODE_1074 = 0x432;        //1074
    public static final int CODE_1075 = 0x433;        //1075

    public static final int CODE_1184 = 0x04a0;        //1184
    public static final int CODE_1185 = 0x04a1;        //1185

    /**
     * Listed out of numeric order, so only a constant's name, not its position, tells which code
     * it is.
     */
    public static final int CODE_1028 = 0x0404;        //1028
    public static final int CODE_1026 = 0x0402;        //1026
    public static final int CODE_1027 = 0x0403;        //1027
    public static final int CODE_1024 = 0x0400;        //1024

    /**
     * 0x04f0 sits between the two 0x02 entries even though its high byte is 0x04.
     */
    public static final int CODE_524 = 0x020c;        //524
    public static final int CODE_1264 = 0x04f0;        //1264
    public static final int CODE_525 = 0x020d;        //525

    /**
     * Each code here has a different high byte: 0x09, 0x04 and 0x0e.
     */
    public static final int CODE_2304 = 0x0900;        //2304
    public static final int CODE_1043 = 0x0413;        //1043
    public static final int CODE_3595 = 0x0e0b;        //3595

    public static final int CODE_1794 = 0x0702;        //1794
    public static final int CODE_1796 = 0x0704;        //1796
    public static final int CODE_1799 = 0x0707;        //1799
    public static final int CODE_1807 = 0x070f;        //1807

    public static final int CODE_2561 = 0x0a01;        //2561

    public static final int CODE_3074 = 0x0c02;        //3074

    public static final int CODE_3283 = 0x0cd3;        //3283
    public static final int CODE_3284 = 0x0cd4;        //3284
    public static final int CODE_3286 = 0x0cd6;        //3286

    public static final int CODE_3287 = 0x0cd7;        //3287

    public static final int CODE_3585 = 0x0e01;        //3585

    public static final int CODE_3586 = 0x0e02;        //3586

    /**
     * 0x1200 to 0x1205 run without gaps, one constant per value.
     */
    public static final int CODE_4608 = 0x1200;        //4608

    public static final int CODE_4609 = 0x1201;        //4609

    public static final int CODE_4610 = 0x1202;        //4610

    public static final int CODE_4611 = 0x1203;        //4611

    public static final int CODE_4612 = 0x1204;        //4612

    public static final int CODE_4613 = 0x1205;        //4613

    /**
     * 0x1c00 to 0x1c04 lead straight into 0x1c05 at the top of the class, so the 0x1c codes are
     * split between two places.
     */
    public static final int CODE_7168 = 0x1c00;        //7168
    public static final int CODE_7169 = 0x1c01;        //7169
    public static final int CODE_7170 = 0x1c02;        //7170

    public static final int CODE_7171 = 0x1c03;        //7171

    public static final int CODE_7172 = 0x1c04;        //7172
}
