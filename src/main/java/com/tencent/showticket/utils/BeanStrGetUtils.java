/*
 * Small string extractors for server replies. They pull the brace-delimited JSON out of a message,
 * take the part after a "||" separator, and turn relative image paths into full URLs. Each returns
 * "" rather than null on empty input.
 */
package com.tencent.showticket.utils;

import android.text.TextUtils;

public class BeanStrGetUtils {

    /**
     * 提取json字串
     * 
     * @param validMsg
     * @return jsonString
     */
    public static String extractJson(String validMsg) {
        return extractJson(validMsg, 0);
    }

    /**
     * 提取json字串
     * 
     * @param validMsg
     * @param index
     *            消息多于两行时所取的行号
     * @return jsonString
     */
    public static String extractJson(String validMsg, int index) {
        String res = "";
        if (TextUtils.isEmpty(validMsg))
            return res;

        try {
            // The line index is used only when the text has three or more lines; with one or two
            // lines the whole text is searched.
            if (validMsg.split("\n").length > 2)
                validMsg = validMsg.split("\n")[index];

            int atIdx = validMsg.indexOf("{");
            int endIdx = validMsg.lastIndexOf("}");
            // "x{a}y" yields "{a}". With no brace at all the substring call throws and the catch
            // leaves "". A '{' after the last '}' also gives "".
            if (atIdx <= endIdx)
                res = validMsg.substring(atIdx, endIdx + 1);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 提取消息体内容
     * 
     * @param jsonResult
     * @return msgBody
     */
    public static String getPayloadPart(String jsonResult) {
        String res = "";
        if (TextUtils.isEmpty(jsonResult))
            return res;

        // "head||body||tail" yields "body", and text with no separator is returned whole.
        String arr[] = jsonResult.split("\\|\\|");
        if (arr.length >= 2)
            res = arr[1];
        else if (arr.length >= 1)
            res = arr[0];

        return res;
    }

    /**
     * 补全图片地址：完整的 http(s) 地址原样返回，相对路径补上图片缓存主机，例如 "/a/b.jpg" 得到
     * "http://{imagecache host}/a/b.jpg"；空串返回 ""
     * 
     * @param url
     * @return imageUrl
     */
    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        url = url.trim();
        if (url.startsWith("http://") || url.startsWith("https://"))
            return url;

        return "http://" + UrlConfigUtils.getImageCacheHost() + (url.startsWith("/") ? "" : "/") + url;
    }

}
