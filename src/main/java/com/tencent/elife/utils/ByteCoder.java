/*
 * Converts between byte arrays and hex text, using a lookup table for encoding and Character.digit
 * for decoding, so the two methods round-trip lowercase output.
 */
package com.tencent.elife.utils;

/**
 * 字节数组与十六进制字符串互转，每个字节两个小写十六进制字符
 */
public class ByteCoder
{
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * 字节数组转十六进制字符串，例如 {0x1f, (byte) 0xa0} 得到 "1fa0"；null 得到 ""
     */
    public static String bytesToHexString(byte[] bytes)
    {
        if (bytes == null)
        {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++)
        {
            // A negative byte is sign-extended by >>, and & 0x0f drops those extra bits. For 0xa0
            // (-96), >> 4 gives -6, and masking leaves 0x0a, which maps to 'a'.
            chars[i * 2] = HEX_CHARS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_CHARS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * 十六进制字符串转字节数组，大小写均可；长度为奇数或含非十六进制字符时抛出 IllegalArgumentException
     */
    public static byte[] hexStringToByte(String hex)
    {
        // An empty string passes this check and returns an empty array.
        if (hex == null || hex.length() % 2 != 0)
        {
            throw new IllegalArgumentException("bad hex string");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            // Character.digit returns -1 for any character that is not a hex digit in radix 16,
            // which the check below rejects.
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0)
            {
                throw new IllegalArgumentException("bad hex string");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
