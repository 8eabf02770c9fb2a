package com.tencent.elife.utils;

/**
 * Base64 编解码，由系统的 android.util.Base64 完成
 */
public class Base64
{
    /**
     * 编码为不换行的 Base64 字节
     */
    public static byte[] encode(byte[] data)
    {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 字符串（可含换行）；内容非法时抛出 IllegalArgumentException
     */
    public static byte[] decode(String str)
    {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
