/*
 * Static helpers that build integers from byte arrays in big- or little-endian order, turn
 * integers and hex text into bytes or strings, read a whole file into memory and close resources
 * without throwing. The fixed-width readers index from 0 or a given offset with no length checks,
 * so a short array raises ArrayIndexOutOfBoundsException. Byte conversion for integers goes
 * through ProtocolCodec.fromHex. Failures while reading files, closing and parsing hex are printed
 * and swallowed, not thrown.
 */
package com.tellefen.tymappplatform.utils;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字节工具类，提供各种字节操作方法
 */
public class ByteUtils {
    
    /**
     * 整型字节长度常量
     */
    public static final int INT_BYTE_LENGTH = 4;
    
    /**
     * 从字节数组的前2个字节读取无符号16位整数（大端序）
     * @param payload 字节数组
     * @return 无符号16位整数
     */
    public static int readUShort(byte[] payload) {
        // Big-endian: {0x12, 0x34} gives 0x1234 = 4660; masking each byte with 0xFF stops sign
        // extension, keeping the result within 0 to 65535.
        return ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
    }
    
    /**
     * 从字节数组中指定偏移量读取整型数据
     * @param payload 字节数组
     * @param offset 偏移量
     * @return 整型数据
     */
    public static int readIntAt(byte[] payload, int offset) {
        // Big-endian from offset; a first byte of 0x80 or more sets the sign bit, e.g.
        // {0xFF,0xFF,0xFF,0xFE} gives -2.
        return (payload[offset] & 0xFF) << 24 
                | (payload[offset+1] & 0xFF) << 16 
                | (payload[offset+2] & 0xFF) << 8 
                | (payload[offset+3] & 0xFF);
    }
    
    /**
     * 从字节数组中读取无符号24位整数
     * @param payload 字节数组
     * @return 无符号24位整数
     */
    public static int readUInt24(byte[] payload) {
        // Little-endian, unlike readUShort: {0x01, 0x02, 0x03} gives 0x030201, always within 0 to
        // 0xFFFFFF.
        return (payload[2] & 0xFF) << 16 
                | (payload[1] & 0xFF) << 8 
                | (payload[0] & 0xFF);
    }
    
    /**
     * 安全关闭Closeable资源
     * @param closeable 可关闭资源
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and an exception from close is printed, not propagated.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 将整型转换为十六进制字节数组
     * @param value 整型值
     * @return 十六进制字节数组
     */
    public static byte[] intToHexBytes(int value) {
        // Integer.toHexString drops leading zeros and writes negatives as eight digits, so the
        // byte count depends on the value's size and sign.
        return ProtocolCodec.fromHex(Integer.toHexString(value));
    }
    
    /**
     * 将整型转换为3字节的小端序字节数组
     * @param value 整型值
     * @return 3字节的小端序字节数组
     */
    public static byte[] intToLeBytes3(int value) {
        byte[] result = {0, 0, 0};
        byte[] hexBytes = ProtocolCodec.fromHex(Integer.toHexString(value));
        
        // Reverses fromHex's big-endian bytes into the low slots; when it yields no bytes or more
        // than three, no case matches and the all-zero array returns.
        switch (hexBytes.length) {
            case 1:
                result[0] = hexBytes[0];
                break;
                
            case 2:
                result[0] = hexBytes[1];
                result[1] = hexBytes[0];
                break;
                
            case 3:
                result[0] = hexBytes[2];
                result[1] = hexBytes[1];
                result[2] = hexBytes[0];
                break;
        }
        
        return result;
    }
    
    /**
     * 判断是否为数字
     * @param str 字符串
     * @return boolean
     */
    public static boolean isDigits(String str) {
        // Null gives false; the pattern allows zero digits, so the empty string gives true.
        if (null != str) {
            //执行正则表达式
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(str);
            //如果不是数字，返回false
            if (!matcher.matches()) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * 读取文件字节数组
     * @param file 文件对象
     * @return 文件字节数组
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        
        // On any exception, including failure to open the file, bytes stays null and null is
        // returned.
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            bytes = new byte[(int) raf.length()];
            raf.readFully(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bytes;
    }
    
    /**
     * 将十六进制字符串转换为普通字符串
     * @param str 十六进制字符串
     * @return 转换后的字符串
     */
    public static String hexToString(String str) {
        if (str == null) {
            return null;
        }
        
        // Two hex characters make one byte and an odd trailing character is ignored, e.g. "4869"
        // gives 0x48 0x69, decoded as "Hi".
        byte[] baKeyword = new byte[str.length() / 2];
        
        for (int i = 0; i < baKeyword.length; i++) {
            // A pair that fails to parse is printed and left as a zero byte, and decoding goes on.
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        str.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        try {
            // If decoding throws, str still holds the hex input and that is returned.
            str = new String(baKeyword, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return str;
    }
    
    /**
     * 从字节数组中指定偏移量读取指定长度的整型数据
     * @param src 字节数组
     * @param offset 偏移量
     * @param len 长度
     * @param isLittleEndian 是否小端序
     * @return 整型数据
     */
    public static int readIntBytes(byte[] src, int offset, int len, boolean isLittleEndian) {
        int ret = 0;
        
        if (len < 0 | len > INT_BYTE_LENGTH) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }
        
        // Shift for the most significant byte; each loop step lowers it by 8, so the last byte
        // processed lands at shift 0.
        int size = (len - 1) * 8;
        
        // Little-endian walks from the highest index down: {0x01,0x02}, offset 0, len 2 gives
        // 0x0201, while big-endian gives 0x0102.
        if (isLittleEndian) {
            // 如果是小端序，则按照从最后一个字节到第一个字节的顺序处理数据
            for (int i = len + offset - 1; i >= offset; i--) {
                ret |= ((src[i] & 0xFF) << size);
                size -= 8;
            }
        } else {
            // 如果是大端序，则按照从第一个字节到最后一个字节的顺序处理数据
            for (int i = offset; i < offset + len; i++) {
                ret |= ((src[i] & 0xFF) << size);
                size -= 8;
            }
        }
        
        return ret;
    }
    
    /**
     * 从字节数组中指定偏移量读取指定长度的短整型数据
     * @param src 字节数组
     * @param offset 偏移量
     * @param len 长度
     * @param isLittleEndian 是否小端序
     * @return 短整型数据
     */
    public static short readShortBytes(byte[] src, int offset, int len, boolean isLittleEndian) {
        short ret = 0;
        
        if (len < 0 | len > 2) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 2");
        }
        
        int size = (len - 1) * 8;
        
        if (isLittleEndian) {
            // 如果是小端序，则按照从最后一个字节到第一个字节的顺序处理数据
            for (int i = len + offset - 1; i >= offset; i--) {
                // The |= narrows the int back to short, so a high byte of 0x80 or more gives a
                // negative result, e.g. big-endian {0xFF,0x00} is -256.
                ret |= ((src[i] & 0xFF) << size);
                size -= 8;
            }
        } else {
            // 如果是大端序，则按照从第一个字节到最后一个字节的顺序处理数据
            for (int i = offset; i < offset + len; i++) {
                ret |= ((src[i] & 0xFF) << size);
                size -= 8;
            }
        }
        
        return ret;
    }
    
    /**
     * 从字节数组的前4个字节读取32位整数
     * @param payload 字节数组
     * @return 32位整数
     */
    public static int readInt32(byte[] payload) {
        return (payload[0] & 0xFF) << 24 
                | (payload[1] & 0xFF) << 16 
                | (payload[2] & 0xFF) << 8 
                | (payload[3] & 0xFF);
    }
}
