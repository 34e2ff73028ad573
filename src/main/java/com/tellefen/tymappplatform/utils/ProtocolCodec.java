/*
 * Converts bytes to and from hex text, packs filter settings into a 24-byte message, and decodes
 * response fields back into numbers. encodeParameters writes the index and type through
 * writeHexField, then the fixed-point gains, frequency and per-sample-rate coefficients through
 * writeFixedField, all big-endian. decodeResponse reads the gain and frequency fields back and
 * inverts the gain polynomial with solveCubic. The hex helpers are static, but encoding and
 * decoding need an instance for the shared pi field.
 */
package com.tellefen.tymappplatform.utils;

public class ProtocolCodec {
    //dec 2 ascii
    private static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes();
    /**
     * Each byte becomes two uppercase digits, high nibble first, masked so negative bytes work:
     * {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static String toHex(byte[] buf) {
        byte[] hex = new byte[2 * buf.length];
        int index = 0;

        for (int i = 0; i < buf.length; i++) {
            byte b = buf[i];
            int v = b & 0xFF;
            hex[index++] = HEX_DIGITS[v >> 4 & 0xF];
            hex[index++] = HEX_DIGITS[v & 0xF];
        }
        return new String(hex);
    }
    //ascii to dec
    public static byte[] fromHex(String hex) {
        // A single digit or any odd length gets a leading zero, so "abc" gives {0x0A, 0xBC}, and
        // an empty string gives an empty array.
        if(hex.length() == 1){
            return new byte[] { (byte) (hexDigitAscii2Dec('0') << 4 | hexDigitAscii2Dec(hex.charAt(0))) };
        }
        if(hex.length() % 2 == 1){
            hex = "0" + hex;
        }
        byte[] bts = new byte[hex.length() / 2];
        int j = 0;
        for(int i=0; i< bts.length; i++){
            bts[i] = (byte) (hexDigitAscii2Dec(hex.charAt(j++)) << 4 | hexDigitAscii2Dec(hex.charAt(j++)));
        }
        return bts;
    }
    private double pi = 3.141592653589793;

    /**
     * Scales by 2^14, the inverse of fixedToFloat: 1.0 gives 16384 (0x4000).
     */
    private double toFixed15(float data){
        return 0.5 * data * Math.pow(2,15);
    }
    private double decodeG1(int data){
        // Values above 32768 are read as negative by subtracting 2, which undoes the +2 in
        // cubicToFixed; the cubic is then solved for the dB value that gives this gain, so 65472
        // yields about -0.00195 and a root near zero.
        double g = data / Math.pow(2,15);
        System.out.println("data = " + data + " g1 = " + g);
        if(g > 1) g = g - 2;
        return solveCubic(0.03782749, 0.49848716, 0.46209961, -0.00193403 - g);
    }
    private double computeAllpass(int sampleRate, float freq){
        // Same form as bilinearCoeff, but the corner falls as freq rises; a non-positive result is
        // wrapped by +2 and scaled to a 24-bit field.
        double omegap = -100.0f *freq +250.0f;
        double ApC = (pi * omegap/sampleRate - 1) / (pi * omegap/sampleRate + 1);
        if(!(ApC > 0)) ApC= ApC+ 2;
        return ApC * Math.pow(2,23);
    }

    private static int hexDigitAscii2Dec(char c) {
        // Characters are not checked; the mask puts any character into 0..15, so bad input yields
        // wrong bytes instead of an exception.
        if (c >= 'a')
            return (c - 'a' + 10) & 0x0f;
        if (c >= 'A')
            return (c - 'A' + 10) & 0x0f;
        return (c - '0') & 0x0f;
    }
    private double cubicToFixed(float dB){
        // A cubic fit maps dB to gain, and a non-positive gain wraps by +2 to fit the two-byte
        // field: 0 dB gives -0.00193 + 2 = 1.99807, times 32768 = 65472 (0xFFC0).
        double g = 0.03782749 * Math.pow(dB,3) + 0.49848716 * Math.pow(dB,2) + 0.46209961*dB -0.00193403;
        if(!(g > 0)) g = g + 2;
        return g * Math.pow(2,15);
    }
    private double fixedToFloat(int fixed){
        return 2 * fixed / Math.pow(2,15);
    }

    private double bilinearCoeff(int sampleRate, float freq){
        double omega = freq * 1500.0f + 250.0f;
        // For freq 0 at 48000 Hz, pi*250/48000 is about 0.01636, which gives about -0.9678,
        // wrapped to 1.0322, or about 8.66 million after scaling, within three bytes.
        double bc = (pi * omega/sampleRate - 1) / (pi * omega/sampleRate + 1);
        if(!(bc > 0)) bc = bc + 2;
        return bc * Math.pow(2,23);
    }

    public byte[] encodeParameters(int filterIndex, int filterType, float g1, float g2, float freq){
        // Layout: index at 0, type at 1, four 2-byte gains at 2-9, frequency at 10-11, then four
        // 3-byte coefficients at 12-23.
        byte[] msg = new byte[24];
        int offset = 0;
        //Filter index
        msg = writeHexField(filterIndex, msg, offset++);
        //Filter type
        msg = writeHexField(filterType, msg, offset++);
        int fixed4g1 = (int) cubicToFixed(g1); // format: 4.15
        msg = writeFixedField(fixed4g1 , msg, offset++, 2);
        // The post-increment moved offset by only one, so this skips the field's second byte.
        offset ++;
        int fixed4g1Neg = (int) cubicToFixed(-g1); // format: 4.15
        msg = writeFixedField(fixed4g1Neg , msg, offset++, 2);
        offset ++;
        int fixed4g2 = (int) cubicToFixed(g2); // format: 4.15
        msg = writeFixedField(fixed4g2 , msg, offset++, 2);
        offset ++;
        int fixed4g2Neg = (int) cubicToFixed(-g2); // format: 4.15
        msg = writeFixedField(fixed4g2Neg , msg, offset++, 2);
        offset ++;
        int fixed1freq = (int) toFixed15(freq);
        msg = writeFixedField(fixed1freq , msg, offset++, 2);
        offset ++;
        // coefficients take three bytes each
        int bicoeff441 = (int) bilinearCoeff(44100, freq);
        msg = writeFixedField(bicoeff441 , msg, offset++, 3);
        offset += 2;
        int bicoeff448 = (int) bilinearCoeff(48000, freq);
        msg = writeFixedField(bicoeff448 , msg, offset++, 3);
        offset += 2;
        int apc441 = (int) computeAllpass(44100, freq);
        msg = writeFixedField(apc441, msg, offset++, 3);
        offset += 2;
        int apc448 = (int) computeAllpass(48000, freq);
        msg = writeFixedField(apc448, msg, offset, 3);
        return msg;
    }



    public double solveCubic(double a, double b, double c, double d){
        double v1 = 0, v2 =0, v3 = 0;
        // A, B, C and the discriminant B²-4AC select a triple root, one real root via cube roots,
        // three real roots via the arccos form, or a double root.
        double A = b*b - 3 * a*c;
        double B = b*c - 9 * a*d;
        double C = c*c - 3 * b*d;
        double ABCD = B*B - 4*A*C;
        if((A == 0) && (B == 0)) {
            v1 = (-b/a) * (1.0/3);
            v2 = v1;
            v3 = v2;
        }
        else if(ABCD > 0){
            double sqrtD = Math.sqrt(ABCD);
            double Y1 = A * b - B * (1.5 * a) + (1.5 * a) * sqrtD;
            double cbrtY1 = Math.pow(Y1, 1.0/3);
            double Y2 = Y1 - 3 * a * sqrtD;
            v1 = (-b - (cbrtY1 + Math.pow(Y2, 1.0/3))) / a * (1.0/3);
        }
        else if(ABCD != 0){
            double T = (2 * A * b - 3 * a * B) * 0.5;
            double sita = Math.acos(T / A / Math.sqrt(A));
            double sita2 = Math.acos(T / Math.sqrt(A * A * A));
            double third = sita2 * (1.0/3);
            v1 = (-b - 2*Math.sqrt(A) * Math.cos(third)) * (1.0/3) / a;
            v2 = (-b + Math.sqrt(A) * Math.cos(third) - Math.sqrt(3*A)* Math.sin(third)) * (1.0/3) / a;
            v3 = (-b + Math.sqrt(A) * Math.cos(third) + Math.sqrt(3*A)* Math.sin(third)) * (1.0/3) / a;
        }
        else{
            double K = B/A;
            v1 = -b / a + K;
            v2 = -K*(0.5);
            v3 = v2;
        }
        double V4 = 0;
        // After these swaps v1 holds the largest root, v2 the smallest and v3 the middle one.
        if(v1 < v3) { V4 = v1; v1 = v3; v3 = V4;}
        if(v1 < v2) { V4 = v1; v1 = v2; v2 = V4;}
        if(v3< v2) { V4 = v2; v2 = v3; v3 = V4;}

        // When the largest and middle roots share a sign, the one whose value times 100 lies
        // closer to a whole number wins, so 0.5 beats 0.5037.
        if(v1 * v3 > 0){
            double  r1 =  v1;
            double  r3 =  v3;
            r1 = r1 * 100;
            r3 = r3 * 100;
            double t1 = Math.abs((int) Math.round(r1) - r1);
            double t3 = Math.abs((int) Math.round(r3) - r3);
            if(t1 > t3) v1 = v3;
            else System.out.println("x1 = " + v1 + "x2 = " + v3 + "x3 = " + v2);
        }
        return v1;
    }
    public byte[] writeHexField(int data, byte[] msg, int offset){
        // toHexString drops leading zeros, so 5 writes one byte but 300 ("12c") writes two, 0x01
        // 0x2C, starting at offset.
        String hexStr = Integer.toHexString(data);
        byte[] b = fromHex(hexStr);
        for(int i = 0; i < b.length ; i ++) msg[offset + i] = b[i];
        return msg;
    }
    // Writes the low width bytes of data big-endian into msg at offset.
    private byte[] writeFixedField(int data, byte[] msg, int offset, int width){
        // Higher bits are dropped, so width 3 with 0x123456 gives 0x12, 0x34, 0x56.
        for(int i = 0; i < width; i ++) msg[offset + i] = (byte) (data >> 8 * (width - 1 - i));
        return msg;
    }
    // reads the 16-bit values at offsets 2, 6 and 10 and returns them decoded, times ten
    public int[] decodeResponse(byte[] payload){
        // Needs at least 12 bytes; each 2-byte field is parsed through hex as unsigned 0..65535,
        // at the offsets where encodeParameters puts g1, g2 and the frequency.
        byte[] option = new byte[2];
        System.arraycopy(payload,2,option,0,option.length);
        String optionStr = toHex(option);
        int optionInt = Integer.parseInt(optionStr, 16);

        System.arraycopy(payload,6,option,0,option.length);
        String optionStr2 = toHex(option);
        int optionInt2 = Integer.parseInt(optionStr2, 16);

        System.arraycopy(payload,10,option,0,option.length);
        String optionStr3 = toHex(option);
        int optionInt3 = Integer.parseInt(optionStr3, 16);
        // Results are in tenths: a frequency field of 0x4000 decodes to 1.0 and comes back as 10.
        return new int[] {(int)Math.round(10* decodeG1(optionInt)), (int)Math.round(10 * decodeG1(optionInt2)), (int)Math.round(10 * fixedToFloat(optionInt3))};
    }

    public double bytesToDouble(byte[] bytes) {
        // Big-endian; the first byte is left unmasked because the 56-bit shift pushes its
        // sign-extension bits out.
        long value = ((long)(bytes[0]) << 56)
                + ((long)(bytes[1] & 0xff) << 48)
                + ((long)(bytes[2] & 0xff) << 40)
                + ((long)(bytes[3] & 0xff) << 32)
                + ((long)(bytes[4] & 0xff) << 24)
                + ((long)(bytes[5] & 0xff) << 16)
                + ((long)(bytes[6] & 0xff) << 8)
                + (long)(bytes[7] & 0xff);

        return Double.longBitsToDouble(value);
    }

    public byte[] doubleToBytes(double d) {
        // Inverse of bytesToDouble: the IEEE 754 bits are written most significant byte first.
        long value = Double.doubleToLongBits(d);
        byte[] byteRet = new byte[8];
        for (int i = 0; i < 8; i++) {
            byteRet[i] = (byte) ((value >> 8 * (7 - i)) & 0xFF);
        }
        return byteRet;
    }

}
