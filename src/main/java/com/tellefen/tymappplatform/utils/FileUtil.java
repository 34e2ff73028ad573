/*
 * Static helpers that convert between byte arrays and integers in both big- and little-endian
 * order, decode hex strings, and read a whole file. The integer-to-bytes methods build on
 * ToneEQ.HexString2Bytes, so their output length follows the value's hex digit count rather than a
 * fixed width. readFile and closeQuietly work as a pair, with the file closed in a finally block.
 * No state is shared; each method depends only on its arguments.
 */
package com.tellefen.tymappplatform.utils;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

    public static final int BYTES_IN_INT = 4;

    /**
     * Reads 3 bytes as an integer, the first byte being the least significant.
     */
    public static int bytesToIntFormat(byte[] array) {
        // LITTLE_ENDIAN
        int i = (array[2] & 0xff) << 16 |
                (array[1] & 0xff) << 8 |
                (array[0] & 0xff);
        // Example: {0x01, 0x02, 0x03} gives 0x030201. Only indices 0 to 2 are read, so the result
        // stays in 0..0xFFFFFF and is never negative.
        return i;
    }

    //两个bytes转int,高位在前
    public static int byteArrayToInt(byte[] b) {
        // Reads the first two bytes big-endian: {0x12, 0x34} gives 0x1234 = 4660. Masking keeps
        // the result in 0..65535.
        return b[1] & 0xFF |
                (b[0] & 0xFF) << 8;
    }

    /**
     * Because the pattern uses * rather than +, the empty string also counts as numeric. Signs and
     * decimal points are rejected.
     */
    public static boolean isNumeric(String str) {
        if (null == str) {
            return false;
        }

        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Reads 4 bytes starting at the given offset as an integer.
     */
    public static int bytesToInt(byte[] array, int offset) {
        // BIG_ENDIAN
        int i = (array[offset] & 0xff) << 24 |
                (array[offset + 1] & 0xff) << 16 |
                (array[offset + 2] & 0xff) << 8 |
                (array[offset + 3] & 0xff);
        // Example: 0x00 0x00 0x01 0x00 gives 256. A first byte of 0x80 or more makes the result
        // negative, and offset+3 must lie inside the array.
        return i;
    }

    /**
     * With preserveNumericValue true, the loop walks back from endIx while the shift falls from
     * (length-1)*8, so the last byte ends up highest. Example: bytes 0x01 0x02 with length 2 give
     * 0x0201 = 513 when true and 0x0102 = 258 when false. Length 0 runs neither loop and returns
     * 0.
     */
    public static int extractIntFromByteArray(byte[] out, final int offset, final int length,
                                              final boolean preserveNumericValue) {
        int result = 0;
        if (length < 0 | length > 4) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }
        int shiftCount = (length - 1) * 8;
        final int endIx = offset + length - 1;
        if (preserveNumericValue) {
            // The last byte is the most significant one
            for (int i = endIx; i >= offset; i--) {
                result |= (out[i] & 0xFF) << shiftCount;
                shiftCount -= 8;
            }
        } else // The first byte is the most significant one
        {
            for (int i = offset; i < offset + length; i++) {
                result |= (out[i] & 0xFF) << shiftCount;
                shiftCount -= 8;
            }
        }
        return result;
    }

    /**
     * Same scheme limited to two bytes. The compound |= narrows each step back to short, so a top
     * byte of 0x80 or more yields a negative short.
     */
    public static short extractShortFromByteArray(byte[] out, final int offset, final int length,
                                                  final boolean preserveNumericValue) {
        short result = 0;
        if (length < 0 | length > 2) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 2");
        }
        int shiftCount = (length - 1) * 8;
        final int endIx = offset + length - 1;
        if (preserveNumericValue) {
            // The last byte is the most significant one
            for (int i = endIx; i >= offset; i--) {
                result |= (out[i] & 0xFF) << shiftCount;
                shiftCount -= 8;
            }
        } else // The first byte is the most significant one
        {
            for (int i = offset; i < offset + length; i++) {
                result |= (out[i] & 0xFF) << shiftCount;
                shiftCount -= 8;
            }
        }
        return result;
    }

    /**
     * Gives the fewest big-endian bytes for the hex form: 255 gives {0xFF}. 256 gives "100",
     * padded to "0100", so {0x01, 0x00}. Negatives always give four bytes.
     */
    public static byte[] intToByte(int number) {
        String tempStr = Integer.toHexString(number);
        byte[] tempByte = ToneEQ.HexString2Bytes(tempStr);

        return tempByte;
    }

    /**
     * Reverses the minimal bytes into three little-endian bytes, so 0x1234 gives {0x34, 0x12,
     * 0x00}. A value needing four bytes, including any negative, matches no case and returns three
     * zeros.
     */
    public static byte[] intToBytesFormat(int number) {
        String tempStr = Integer.toHexString(number);
        byte[] tempByte = ToneEQ.HexString2Bytes(tempStr);
        byte[] tempDesByte = {0, 0, 0};
        switch (tempByte.length) {
            case 3:
                tempDesByte[0] = tempByte[2];
                tempDesByte[1] = tempByte[1];
                tempDesByte[2] = tempByte[0];
                break;

            case 2:
                tempDesByte[0] = tempByte[1];
                tempDesByte[1] = tempByte[0];
                break;

            case 1:
                tempDesByte[0] = tempByte[0];
                break;
            default:
                break;
        }

        return tempDesByte;
    }

    public static int getPackageBytesToIntFormat(byte[] array) {
        // BIG_ENDIAN
        int i = (array[0] & 0xff) << 24 |
                (array[1] & 0xff) << 16 |
                (array[2] & 0xff) << 8 |
                (array[3] & 0xff);
        return i;
    }

    /**
     * Reads a file. Returns the content of the file as a byte array.
     *
     * @param filePath A <code>File</code> object which specifies the location of the file to read.
     * @return A byte array of the file's content - may be null in case of some exception
     */
    public static byte[] readFile(File filePath) {
        // context stays null if opening or sizing the file fails. If readFully throws after
        // allocation, the allocated array is returned as it stands. The length is cast to int.
        byte[] context = null;
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(filePath, "r");
            context = new byte[(int) randomFile.length()];
            randomFile.readFully(context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(randomFile);
        }
        return context;
    }

    /**
     * Null is ignored. An exception from close is printed and swallowed, so a finally block
     * calling this never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //16进制字符串转字符串
    public static String toStringHex(String s) {
        if (s == null)
            return null;
        // Uses two hex digits per byte, and integer division drops an odd trailing digit. Example:
        // "6869" gives 0x68 0x69, which decodes to "hi". A pair that fails to parse stays 0.
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, s still holds the hex input, and that is returned.
            s = new String(baKeyword, "utf-8");//使用指定的字符集将字节数组构造成字符串
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

}
