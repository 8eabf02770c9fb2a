/*
 * Resolves the server hosts the app talks to, letting an optional ini file at the root of external
 * storage override the built-in defaults. Each getter checks that the file exists and loads it
 * into the shared static reader on first use. It then reads a key from the file's test section and
 * falls back to the default when the file is absent, the value is empty or any step throws.
 * getFixedUrl applies the same override to a full URL by replacing its scheme and host.
 */
package com.tencent.showticket.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 维护访问url的配置文件工具类
 *
 */
public class UrlConfigUtils {
    /**
     * Created by the first lookup that finds the file and reused by every later lookup.
     */
    private static PropertiesIniReader configFile = null;

    public UrlConfigUtils() {
    }

    public static String getCgiHost() {
        try {
            if (configFileExists() == true) {
                loadConfigFile();
                // Whatever goes wrong here, including a failed load that leaves configFile null,
                // ends in the catch and returns the default host.
                String cgi = configFile.getProperty("test", "test_cgi").trim();
                // A value that is blank after trim counts as unset and gives the default.
                if (TextUtils.isEmpty(cgi)) {
                    return "cgi.ticket.example";
                } else {
                    return cgi;
                }
            } else {
                return "cgi.ticket.example";
            }
        } catch(Exception e) {
            return "cgi.ticket.example";
        }
    }

    public static String getImageCacheHost() {
        try {
            if (configFileExists() == true) {
                loadConfigFile();
                String imgCache = configFile.getProperty("test", "test_imagecache").trim();
                if (TextUtils.isEmpty(imgCache)) {
                    return "imgcache.ticket.example";
                } else {
                    return imgCache;
                }
            } else {
                return "imgcache.ticket.example";
            }
        } catch(Exception e) {
            return "imgcache.ticket.example";
        }
    }

    public static String getHtmlHost() {
        try {
            if (configFileExists() == true) {
                loadConfigFile();
                String html = configFile.getProperty("test", "test_html").trim();
                if (TextUtils.isEmpty(html)) {
                    return "www.ticket.example";
                } else {
                    return html;
                }
            } else {
                return "www.ticket.example";
            }
        } catch(Exception e) {
            return "www.ticket.example";
        }
    }

    /**
     * 固定地址(更新检查、推送、设备上报、网络质量上报)：配置文件[test]段有key(如test_update)时，
     * 地址的"scheme://host"换成"http://"加配置值(host:port)，否则用固定地址
     */
    public static String getFixedUrl(String key, String url) {
        try {
            if (configFileExists() == true) {
                loadConfigFile();
                String host = configFile.getProperty("test", key).trim();
                if (!TextUtils.isEmpty(host)) {
                    return "http://" + host + url.substring(url.indexOf('/', url.indexOf("://") + 3));
                }
            }
        } catch(Exception e) {
        }
        // Reached when the file is absent, the key is empty or any step throws.
        return url;
    }

    public static boolean configFileExists() {
        try {
            // Must match the path loadConfigFile builds, or the existence check and the loaded
            // file would refer to different files.
            String configFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QQShowTicketConfig.ini";
            File configFile = new File(configFilePath);
            if (configFile.exists() == true) {
                return true;
            } else {
                return false;
            }
        } catch(Exception e) {
        }
        return false;
    }

    private static boolean loadConfigFile() {
        try {
            // Only the first successful construction is kept; if the constructor throws,
            // configFile stays null and the next lookup tries again.
            if (configFile == null) {
                String configFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QQShowTicketConfig.ini";
                configFile = new PropertiesIniReader(configFilePath);
            }
            return true;
        } catch(Exception e) {
        }
        return false;
    }
}
