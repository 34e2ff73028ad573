/*
 * Encodes Bass, Mid and Treble settings into a 24-byte EQ packet and decodes settings back from
 * such data. It also provides hex helpers that FileUtil uses. datapacketWithVolume turns each
 * setting into fixed-point numbers through a cubic gain curve, a linear scale or a
 * filter-coefficient formula, then lays them out with getEQFormatData and getEQFixedData.
 * getXYZData reads the 2-byte fields back and inverts them, solving the cubic with findFS. The
 * only instance state is pi, set in the constructor and read by the two coefficient methods.
 */
package com.tellefen.tymappplatform.utils;

public class ToneEQ {

    private double pi;

    public ToneEQ() {
        pi = Math.PI;
    }

    private final static byte[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    //byte 转16进制字符串
    public static String Bytes2HexString(byte[] b) {
        // Writes two uppercase digits per byte, high nibble first: {0x0A, (byte) 0xFF} gives
        // "0AFF". Masking after the shift keeps negative bytes inside 0..15.
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hexDigits[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hexDigits[b[i] & 0x0f];
        }
        return new String(buff);
    }

    //16进制字符串转byte
    public static byte[] HexString2Bytes(String src) {
        byte[] ret;
        // A single digit becomes one byte with a zero high nibble. Longer odd-length input gets a
        // leading '0', so "1a3" becomes "01a3" and then {0x01, 0xA3}.
        if (src.length() == 1) {
            ret = new byte[1];
            for (int i = 0; i < 1; i++) {
                char high = '0';
                char low = src.charAt(0);

                ret[i] = (byte) (hexCharToNibble(high) << 4 | hexCharToNibble(low));
            }
        } else {
            if ((src.length() % 2) == 1) {
                src = "0" + src;
            }
            ret = new byte[src.length() / 2];
            for (int i = 0; i < ret.length; i++) {
                char high = src.charAt(i * 2);
                char low = src.charAt(i * 2 + 1);
                ret[i] = (byte) (hexCharToNibble(high) << 4 | hexCharToNibble(low));
            }
        }
        return ret;
    }

    private static int hexCharToNibble(char c) {
        if (c < 'A') {
            c -= '0';
        } else if (c < 'a') {
            c -= 'A';
            c += 10;
        } else {
            c -= 'a';
            c += 10;
        }
        return c & 0x0f;
    }

    // 增益立方系数转定点数
    private double cubicToFixed(float gain) {
        double b0, b1, b2, b3, db;
        b3 = 0.0;
        b2 = 0.03782749;
        b1 = 0.49848716;
        b0 = 0.46209961;
        db = gain;

        b3 = b3 + -0.00193403;
        // Evaluates 0.03782749*g^3 + 0.49848716*g^2 + 0.46209961*g - 0.00193403. A non-positive
        // result gets 2 added before scaling by 2^15, so its 16-bit form reads as signed. Example:
        // gain 0 gives -0.00193403, then 1.99806597 and 65472.6, which is written as 0xFFC0 (-64
        // signed). Gain 1 gives about 32652.7.
        db = Math.pow(db, 3) * b2 + Math.pow(db, 2) * b1 + db * b0 + b3;
        if (db <= 0) {
            db = db + 2;
        }
        double fixed = db * Math.pow(2, 15);
        return fixed;


    }


    // 定点数转回增益（解立方方程）
    private double fixedToCoefficient(int value) {
        double c1, c2, c3, c4, g1;
        c1 = 0.03782749;
        c2 = 0.49848716;
        c3 = 0.46209961;
        c4 = -0.00193403;
        // Inverse of cubicToFixed: above 1, subtracting 2 undoes the wrap, and findFS then solves
        // the same polynomial minus g1. Example: 65472 gives 1.998046875, then -0.001953125, whose
        // root is near 0.
        g1 = value / (Math.pow(2, 15));
        System.out.println("data = " + value + " g1 = " + g1);
        if (g1 > 1) {
            g1 = g1 - 2;
        }
        double x = findFS(c1, c2, c3, (c4 - g1));
        return x;
    }

    /**
     * Solves a1*x^3 + a2*x^2 + a3*x + a4 = 0 and returns the chosen real root.
     */
    public double findFS(double a1, double a2, double a3, double a4) {

        double p = 0.0;
        double q = 0.0;
        double H = 0.0;
        double x1 = 0.0;
        double x2 = 0.0;
        double x3 = 0.0;


        // p, q and H are the discriminant quantities of the cubic. H > 0 means one real root, H <
        // 0 three distinct real roots, and H == 0 with p != 0 a repeated root.
        p = a2 * a2 - 3.0 * a1 * a3;
        q = a2 * a3 - 9.0 * a1 * a4;
        H = q * q - 4.0 * p * (a3 * a3 - 3.0 * a2 * a4);


        // solve cubic equation
        if (p == 0 && q == 0) {
            x1 = -a2 / a1 * (1.0 / 3);
            x2 = x1;
            x3 = x1;
        } else if (H > 0) {
            double TH = Math.sqrt(H);
            double p1 = p * a2 - 1.5 * a1 * q + 1.5 * a1 * TH;
            double p2 = Math.pow(p1, 1.0 / 3);
            double p3 = Math.cbrt(p1 - 3.0 * a1 * TH);
            x1 = (-a2 - (p2 + p3)) / a1 * (1.0 / 3);
            // Only one root is computed here. The other two slots stay 0 and are still sorted
            // below with it.
            x2 = 0;
            x3 = 0;
        } else if (H != 0) {
            double Z = (2.0 * p * a2 - 3.0 * a1 * q) / 2.0;
            double M = Math.acos(Z / p / Math.sqrt(p));
            double M1 = Math.acos(Z / Math.sqrt(p * p * p));
            double M2 = Math.sqrt(p);

            double p4 = M1 * (1.0 / 3);
            double p5 = M2 * Math.cos(p4);
            double p6 = Math.sqrt(3.0 * p) * Math.sin(p4);

            double p7 = -a2 + p5;
            double p8 = (-a2 - 2 * p5) * (1.0 / 3) / a1;
            double p9 = (p7 - p6) * (1.0 / 3) / a1;
            double p10 = (p7 + p6) * (1.0 / 3) / a1;
            x1 = p8;
            x3 = p9;
            x2 = p10;
        } else {
            double p11 = q / p;
            double p12 = -p11 * 0.5;
            x1 = p11 - a2 / a1;
            x2 = p12;
            x3 = p12;
        }


        //排序x1,x2,x3
        double temp = 0.0;
        if (x1 < x2) {
            temp = x1;
            x1 = x2;
            x2 = temp;
        }
        if (x1 < x3) {
            temp = x1;
            x1 = x3;
            x3 = temp;
        }
        if (x2 < x3) {
            temp = x2;
            x2 = x3;
            x3 = temp;
        }
        // After sorting into x1 >= x2 >= x3, if the two largest roots share a sign, the one nearer
        // a multiple of 0.01 wins; x2 is chosen only when it is strictly nearer. Otherwise x1 is
        // returned.
        if (x1 * x2 > 0) {
            if (Math.abs((int) Math.round(x1 * 100) - x1 * 100) > Math.abs((int) Math.round(x2 * 100) - x2 * 100)) {
                return x2;
            }
            System.out.println("x1 = " + x1 + "x2 = " + x2 + "x3 = " + x3);
        }
        return x1;

    }

    private double fixedToScaled(int value) {

        double k0 = 1;
        double b;
        k0 = -2;
        // Negating twice with k0 doubles value, and dividing by 2^15 gives value / 2^14, the
        // inverse of floatToFixed: 16384 gives 1.0.
        b = -value * k0;

        return (b / (Math.pow(2, 15)));
    }

    private double computeBandCoefficient(int frequency, float gain) {
        double w0, Q, fc, fs;
        float k0, k1;
        double B, a, b;

        //Q与w0转换关系
        k0 = -100;
        k1 = 250;
        // Q and fc both take 250 - 100*gain, so a equals b below and B reduces to (a-1)/(a+1).
        w0 = k0 * gain + k1;
        Q = w0;

        fc = w0;
        fs = frequency;
        a = pi * Q / fs;

        b = pi * fc / fs;
        B = (a - 1) / (b + 1);

        // A non-positive B gets 2 added, then it is scaled by 2^23 for a 3-byte field. Example:
        // gain 0 at 44100 gives a of about 0.01781 and B of about -0.9650, then 1.0350, roughly
        // 8682174.
        if (B <= 0) {
            B = B + 2;
        }

        double value = B * (Math.pow(2, 23));


        return value;
    }

    private double computeDeltaCoefficient(int frequency, float gain) {
        double Q, fs, fc, a, b, B;

        float k0 = 0, k1 = 0;

        k0 = 1500f;
        k1 = 250f;

        // Same form as computeBandCoefficient but with 250 + 1500*gain, so Treble moves this
        // coefficient in the opposite direction and fifteen times as fast.
        Q = k0 * gain + k1;
        fc = Q;
        fs = frequency;
        a = pi * fc / fs;
        b = pi * fc / fs;

        B = (a - 1) / (b + 1);

        if (B <= 0) {
            B = B + 2;
        }

        double value = B * (Math.pow(2, 23));


        return value;

    }

    //根据传入参数Bass，Mid，Treble计算得到一组EQ协议数据
    public byte[] datapacketWithVolume(int method, int number, float Bass, float Mid, float Treble) {

        // Byte layout: byte 0 holds method and byte 1 holds number. Bytes 2-11 hold five 2-byte
        // fields: Bass, -Bass, Mid and -Mid through the cubic, then Treble scaled linearly. Bytes
        // 12-23 hold four 3-byte Treble coefficients, for 44100 and 48000. The fields fill all 24
        // bytes, and each double is truncated toward zero by the (int) cast.
        byte[] datacommbuff = new byte[24];

        double g_dToneGainCoefficient = cubicToFixed(Bass);
        double g_dToneGainCoefficient1 = cubicToFixed(-Bass);
        double g_dToneGainCoefficient2 = cubicToFixed(Mid);
        double g_dToneGainCoefficient3 = cubicToFixed(-Mid);
        double g_dToneGainCoefficient4 = floatToFixed(Treble);
        double g_dToneGainActualWPrimeCoefficient12 = computeDeltaCoefficient(
                44100, Treble);
        double g_dToneGainActualWPrimeCoefficient12_1 = computeDeltaCoefficient(
                48000, Treble);
        double g_dToneGainActualWPrimeCoefficient100 = computeBandCoefficient(
                44100, Treble);
        double g_dToneGainActualWPrimeCoefficient100_1 = computeBandCoefficient(
                48000, Treble);

        // 按位置从前往后写入，每个字段按其字节宽度大端写入
        datacommbuff = getEQFormatData(method,datacommbuff,0);
        datacommbuff = getEQFormatData(number,datacommbuff,1);
        datacommbuff = getEQFixedData((int) g_dToneGainCoefficient,datacommbuff,2,2);
        datacommbuff = getEQFixedData((int) g_dToneGainCoefficient1,datacommbuff,4,2);
        datacommbuff = getEQFixedData((int) g_dToneGainCoefficient2,datacommbuff,6,2);
        datacommbuff = getEQFixedData((int) g_dToneGainCoefficient3,datacommbuff,8,2);
        datacommbuff = getEQFixedData((int) g_dToneGainCoefficient4,datacommbuff,10,2);
        datacommbuff = getEQFixedData((int) g_dToneGainActualWPrimeCoefficient12,datacommbuff,12,3);
        datacommbuff = getEQFixedData((int) g_dToneGainActualWPrimeCoefficient12_1,datacommbuff,15,3);
        datacommbuff = getEQFixedData((int) g_dToneGainActualWPrimeCoefficient100,datacommbuff,18,3);
        datacommbuff = getEQFixedData((int) g_dToneGainActualWPrimeCoefficient100_1,datacommbuff,21,3);

        return datacommbuff;
    }

    /**
     * Copies the minimal hex bytes of data from index i onward. Values up to 0xFF take the single
     * byte at i; larger values take as many bytes as their hex form needs, and negatives take
     * four.
     */
    public byte[] getEQFormatData(int data,byte[] codeByte,int i){
        String coefValue = Integer.toHexString(data);
        byte[] EQByte = ToneEQ.HexString2Bytes(coefValue);
        int m;

        if(EQByte.length!=1){
            for (m = 0; m < EQByte.length; m++) {
                codeByte[i + m] = EQByte[m];
            }
        }else{

            codeByte[i + EQByte.length -1] = EQByte[0];
        }

        return codeByte;
    }

    // 将data的低width个字节按大端写入codeByte的i处
    private byte[] getEQFixedData(int data,byte[] codeByte,int i,int width){
        for (int m = 0; m < width; m++) {
            // A shift of 8*(width-1-m) puts the high byte first, so 0x123456 with width 3 writes
            // 12 34 56. Bytes of data above width are dropped.
            codeByte[i + m] = (byte) (data >> 8 * (width - 1 - m));
        }
        return codeByte;
    }

    //浮点转定点
    private double floatToFixed(float value) {
        // Multiplies by 2^14: Treble 1.0 gives 16384, and -1.0 gives -16384, written as 0xC000.
        double fixed = value * 0.5 * (Math.pow(2, 15));
        return fixed;
    }

    //计算double编码
    public byte[] writeDouble(double value) {
        // Writes the IEEE 754 bits most significant byte first, so 1.0 gives 3F F0 00 00 00 00 00
        // 00. readLong reverses this.
        long lvalue = Double.doubleToLongBits(value);
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (lvalue >>> (56 - i * 8));//double是固定长度8个字节，所以移位也要做对应改变
        }
        return b;
    }

    //解析xyz
    public int[] getXYZData(byte[] data) {
        byte[] XBytes = new byte[2];
        byte[] YBytes = new byte[2];
        byte[] ZBytes = new byte[2];
        int[] XYZData = new int[3];
        // Offsets 2, 6 and 10 are where datapacketWithVolume puts Bass, Mid and Treble, so data
        // needs at least 12 bytes. The hex round trip reads each pair as unsigned big-endian, 0 to
        // 65535.
        System.arraycopy(data, 2, XBytes, 0, 2);//取出第2、3两个字节
        int Xdata = Integer.parseInt(ToneEQ.Bytes2HexString(XBytes), 16);//得到整型数

        System.arraycopy(data, 6, YBytes, 0, 2);
        int Ydata = Integer.parseInt(ToneEQ.Bytes2HexString(YBytes), 16);

        System.arraycopy(data, 10, ZBytes, 0, 2);
        int Zdata = Integer.parseInt(ToneEQ.Bytes2HexString(ZBytes), 16);

        double CoefficientX = fixedToCoefficient(Xdata);
        double CoefficientY = fixedToCoefficient(Ydata);
        // Z goes through the linear inverse, matching Treble being written with floatToFixed
        // rather than the cubic. Rounding times ten keeps tenths, so 1.26 becomes 13.
        double CoefficientZ = fixedToScaled(Zdata);
        //保留小数点后一位
        int decimalX = (int) Math.round(CoefficientX * 10);
        int decimalY = (int) Math.round(CoefficientY * 10);
        int decimalZ = (int) Math.round(CoefficientZ * 10);

        XYZData[0] = decimalX;
        XYZData[1] = decimalY;
        XYZData[2] = decimalZ;
        return XYZData;
    }

    //解析double
    public double readLong(byte[] b) {
        // b[0] needs no mask, since shifting by 56 drops its sign-extension bits. The other bytes
        // are masked so that none spills into higher positions.
        long l = (((long) b[0]) << 56) + (((long) b[1] & 0xFF) << 48)
                + (((long) b[2] & 0xFF) << 40) + (((long) b[3] & 0xFF) << 32)
                + (((long) b[4] & 0xFF) << 24) + ((long) (b[5] & 0xFF) << 16)
                + ((b[6] & 0xFF) << 8) + ((b[7] & 0xFF) << 0);

        return Double.longBitsToDouble(l);
    }


}
