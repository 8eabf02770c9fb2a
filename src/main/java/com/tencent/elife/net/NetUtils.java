/*
 * Performs blocking HTTP GET and form-encoded POST requests with HttpURLConnection and returns the
 * response body as bytes or decoded text. The text fetchers call the byte fetchers, which take a
 * connection from getHttpConnection, read the body through inputStream2ByteArray (gunzipping when
 * the server reports gzip), and report timing and outcome to NetStatisHelper. State is static and
 * shared by every caller: the ConnectivityManager set by init and the two timeouts set by
 * setTimeOut. init must run before any method that checks network state, since those dereference
 * the manager without a null check.
 */
package com.tencent.elife.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.elife.statis.NetStatisHelper;
import com.tencent.elife.utils.L;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

public class NetUtils {

    /**
     * Default charset, used both for the request's Charset header and for decoding text responses
     * when no charset is given.
     */
    public final static String DEF_CODE = "UTF-8";

    private static final String TAG = "elife.NetUtils";

    /**
     * Stays null until init runs; isWiFiActive and isNetworkActive read it directly.
     */
    private static ConnectivityManager mConnectManager = null;

    /**
     * Connect and read timeouts in milliseconds, 10 seconds each until setTimeOut replaces them;
     * applied to every new connection.
     */
    private static int mConnectTimeOut = 10 * 1000;

    private static int mReadTimeOut = 10 * 1000;

    public static void init(Context context){
        // The manager is fetched only once, so repeated init calls keep the first one.
        if(mConnectManager == null){
            mConnectManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        try {
            // HTTP keep-alive is turned off process-wide, and only on API levels below 8.
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty ("http.keepAlive", "false");
            }
        } catch (Exception ex) {
            L.D(TAG, "init:" + ex.toString());
        }
    }

    public static void setTimeOut(int connTimeOut, int readTimeOut){
        // Both values must be positive or neither changes: setTimeOut(5000, 0) leaves both at
        // 10000 ms.
        if(connTimeOut > 0 && readTimeOut > 0){
            mConnectTimeOut = connTimeOut;
            mReadTimeOut = readTimeOut;
        }
    }

    /**
     * 获取Http连接
     */
    public static HttpURLConnection getHttpConnection(String urlStr)
            throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = null;
        // isWiFiActive needs init to have run first; each branch opens the connection through
        // url.openConnection.
        if (!isWiFiActive()) {
            String proxyHost = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (proxyHost != null && port != -1) {//CMWAP
                urlConnection = (HttpURLConnection)url.openConnection();
            } else {
                urlConnection = (HttpURLConnection)url.openConnection();
            }
        }else{
            urlConnection = (HttpURLConnection)url.openConnection();
        }

        // Timeouts are read at call time, so a later setTimeOut affects only connections opened
        // after it.
        urlConnection.setConnectTimeout(mConnectTimeOut);
        urlConnection.setReadTimeout(mReadTimeOut);

        return urlConnection;
    }

    /**
     * 获取Post请求连接
     */
    public static HttpURLConnection getHttpPostConnection(String url, String characterSet)
            throws Exception {

        // Input and output are both enabled so the caller can write a body and then read the
        // response.
        HttpURLConnection urlConnection = getHttpConnection(url);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Charset", characterSet);
        return urlConnection;
    }

    public static HttpURLConnection getHttpPostConnection(String url) throws Exception {
        return getHttpPostConnection(url, DEF_CODE);
    }

    /**
     * 从postURL中获取内容(指定内容编码)
     */
    public static String fetchTextFromPost(String postURL, String params, String characterSet)
            throws Exception {
        // A null result (any non-200 response) becomes an empty string instead of null.
        byte[] bytes = fetchByteArrayFromPost(postURL, params);
        return (bytes != null) ? new String(bytes, characterSet) : "";
    }

    public static String fetchTextFromPost(String postURL, String params, String characterSet, String host)
            throws Exception {
        // This overload passes an empty statistics tag, so MTA records for it carry "".
        byte[] bytes = fetchByteArrayFromPost(postURL, params, host, "");
        return (bytes != null) ? new String(bytes, characterSet) : "";
    }

    /**
     * 从getURL中获取内容(指定内容编码)
     */
    public static String fetchTextFromGet(String getURL, String characterSet)
            throws Exception {
        byte[] bytes = fetchByteArrayFromGet(getURL);
        return (bytes != null) ? new String(bytes, characterSet) : "";
    }

    public static String fetchTextFromGet(String getURL)
            throws Exception {
        byte[] bytes = fetchByteArrayFromGet(getURL);
        return (bytes != null) ? new String(bytes, DEF_CODE) : "";
    }


    public static String fetchTextFromPost(String postURL, String params)
            throws Exception {
        return fetchTextFromPost(postURL, params, DEF_CODE);
    }

    /**
     * 从postURL中获取内容(byte[])
     */
    public static byte[] fetchByteArrayFromPost(String postURL, String params)
            throws Exception {
        // Empty host means no Host header is added, and the MTA tag is empty.
        return fetchByteArrayFromPost(postURL, params, "", "");
    }

    public static byte[] fetchByteArrayFromPost(String postURL, String params, String mtaInterface)
            throws Exception {
        return fetchByteArrayFromPost(postURL, params, "", mtaInterface);
    }

    /**
     * 从postURL中获取内容(byte[])
     */
    public static byte[] fetchByteArrayFromPost(String postURL, String params, String host, String mtaInterface)
            throws Exception {
        L.D(TAG, "fetchByteArrayFromPost, params:" + params);
        DataOutputStream dos = null;
        HttpURLConnection urlConnection = null;
        long beginTime = System.currentTimeMillis();
        int retCode = 0;

        try {
            // The connection always uses DEF_CODE for its Charset header, whatever charset the
            // caller later decodes with.
            urlConnection = getHttpPostConnection(postURL);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.setRequestProperty("Connection", "close");

            // TextUtils.isEmpty is true for both null and "", so either leaves the default Host
            // header in place.
            if(!TextUtils.isEmpty(host)){
                urlConnection.addRequestProperty("Host", host);
            }
            // Opening the output stream sends the request; params must be non-null or getBytes
            // throws, which the catch below records as a failure.
            dos = new DataOutputStream(urlConnection.getOutputStream());
            dos.write(params.getBytes());
            dos.flush();
            // retCode starts at 0, so a failure before this point is recorded in the catch with
            // code 0.
            retCode = urlConnection.getResponseCode();
            // This is the Content-Length header value, -1 when the server does not send one, and
            // it is what gets recorded as the size, not the number of bytes read.
            int length = urlConnection.getContentLength();
            String encode = urlConnection.getContentEncoding();
            L.D(TAG, "retCode:" + retCode + " length:" + length + " encoding:" + encode);
            // Only 200 counts as success; any other code leaves the try and reaches the failure
            // record and null return after it.
            if (retCode == 200) {
                byte[] bytes = inputStream2ByteArray(urlConnection.getInputStream(), encode);

                long endTime = System.currentTimeMillis();
                String netType = getStatisNetType();
                // The general record gets elapsed time and header length; the MTA record also gets
                // the interface tag and the code 200.
                NetStatisHelper.getInstance().addReqRecord(netType, endTime - beginTime, length, true);
                NetStatisHelper.getInstance().addMTAReqRecord(mtaInterface, netType, endTime - beginTime, length, true, 200);

                return bytes;
            }
        } catch (Exception e) {
            // On an exception the general record uses 0 time, while the MTA record keeps the real
            // elapsed time and the last response code before the exception is rethrown.
            String netType = getStatisNetType();
            NetStatisHelper.getInstance().addReqRecord(netType, 0, 0, false);
            NetStatisHelper.getInstance().addMTAReqRecord(mtaInterface, netType, System.currentTimeMillis() - beginTime, 0, false, retCode);

            throw e;
        } finally {
            // Runs on success, non-200 and exception paths alike, so the connection is released
            // before any return.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {

                }
            }
        }

        // Reached only for a non-200 response, so retCode here is the server's code, e.g. 404.
        String netType = getStatisNetType();
        NetStatisHelper.getInstance().addReqRecord(netType, 0, 0, false);
        NetStatisHelper.getInstance().addMTAReqRecord(mtaInterface, netType, System.currentTimeMillis() - beginTime, 0, false, retCode);

        return null;

    }

    /**
     * 从url中获取内容(byte[])
     */
    public static byte[] fetchByteArrayFromGet(String url)
            throws Exception {
        // Empty MTA tag for callers that do not label their request.
        return fetchByteArrayFromGet(url, "");
    }

    public static byte[] fetchByteArrayFromGet(String url, String MTAMsg)
            throws Exception {
        HttpURLConnection urlConnection = null;
        long beginTime = System.currentTimeMillis();
        int retCode = 0;
        try {

            urlConnection = getHttpConnection(url);
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.setRequestProperty("Connection", "close");
            // connect and then getResponseCode send the GET; no body is written.
            urlConnection.connect();
            retCode = urlConnection.getResponseCode();
            int length = urlConnection.getContentLength();
            String encode = urlConnection.getContentEncoding();
            L.D(TAG, "fetchByteArrayFromGet, retCode:" + retCode + " length:" + length + " encoding:" + encode);
            // As in the POST path, only 200 returns a body; other codes fall through to the
            // failure record and null.
            if (retCode == 200) {
                byte[] bytes = inputStream2ByteArray(urlConnection.getInputStream(), encode);
                long endTime = System.currentTimeMillis();
                String netType = getStatisNetType();
                NetStatisHelper.getInstance().addReqRecord(netType, endTime - beginTime, length, true);
                NetStatisHelper.getInstance().addMTAReqRecord(MTAMsg, netType, endTime - beginTime, length, true, 200);
                return bytes;
            }
        } catch (Exception e) {

            // Both records are written before rethrowing, so callers see the original exception.
            String netType = getStatisNetType();
            NetStatisHelper.getInstance().addReqRecord(netType, 0, 0, false);
            NetStatisHelper.getInstance().addMTAReqRecord(MTAMsg, netType, System.currentTimeMillis() - beginTime, 0, false, retCode);
            throw e;

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Non-200 responses reach here after the finally block has disconnected.
        String netType = getStatisNetType();
        NetStatisHelper.getInstance().addReqRecord(netType, 0, 0, false);
        NetStatisHelper.getInstance().addMTAReqRecord(MTAMsg, netType, System.currentTimeMillis() - beginTime, 0, false, retCode);
        return null;
    }

    /**
     * 当前移动网络是否为cmwap
     */
    public static boolean isCmwapActive() {
        // Any exception from Proxy lookups leaves the result false.
        boolean result = false;
        try {
            String proxyHost = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();

            // A default proxy host plus a port other than -1 is treated as cmwap; either missing
            // gives false.
            if (proxyHost != null && port != -1) {
                result = true;
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * 当前网络是否为WIFI
     */
    public static boolean isWiFiActive() {
        // Uses the network the system reports as active; with none active the result is false.
        NetworkInfo activeNetInfo = mConnectManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            String netName = activeNetInfo.getTypeName();
            // The type name is compared ignoring case, so "WIFI" and "wifi" both match.
            if ("WIFI".equalsIgnoreCase(netName))
                return true;
        }
        return false;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkActive() {
        // Requires all three: an active network that is available and connected.
        NetworkInfo info = mConnectManager.getActiveNetworkInfo();
        return (info != null && info.isAvailable() && info.isConnected());
    }

    /**
     * inputStream to String
     */
    public static String inputStream2String(InputStream in, String connEncode) throws IOException {
        return inputStream2String(in, connEncode, DEF_CODE);
    }

    /**
     * connEncode is the HTTP Content-Encoding; strEncode is the charset for decoding the bytes
     * into characters.
     */
    public static String inputStream2String(InputStream in, String connEncode, String strEncode) throws IOException {

        BufferedReader reader;

        // gzip解压
        if (!TextUtils.isEmpty(connEncode) && connEncode.contains("gzip")) {
            // The gzip check is a substring test, so an encoding such as "x-gzip" also triggers
            // decompression.
            reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(in), strEncode));
        } else {
            reader = new BufferedReader(new InputStreamReader(in, strEncode));
        }

        StringBuilder sb = new StringBuilder();
        String line;

        try {
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return sb.toString();
    }

    /**
     * InputStream to byte[]
     */
    public static byte[] inputStream2ByteArray(InputStream in, String connEncode) throws IOException {

        // A null stream gives null, which the text fetchers turn into "".
        if (in == null) {
            return null;
        }

        // gzip解压
        if (!TextUtils.isEmpty(connEncode) && connEncode.contains("gzip")) {
            in = new GZIPInputStream(in);
        }

        long beginTime = System.currentTimeMillis();

        // Buffer and read chunk are 5 * 4096 = 20480 bytes; the buffer grows as needed, so larger
        // bodies are still read in full.
        ByteArrayBuffer bytes = new ByteArrayBuffer(5 * 4096);
        byte[] buff = new byte[5 * 4096];
        int len = 0;
        try {
            // Reads until end of stream; the stream, gzip wrapper included, is closed even if a
            // read throws.
            while ((len = in.read(buff)) != -1) {
                bytes.append(buff, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }

        long endTime = System.currentTimeMillis();
        L.D(TAG, "inputStream2ByteArray, time:" + (endTime - beginTime) + "ms len:" + bytes.length());
        // Returns a copy sized to the bytes actually read, which can differ from the
        // Content-Length header.
        return bytes.toByteArray();
    }

    public static String getStatisNetType(){
        // Label for statistics: "blocked" when no connected network, else "wifi" or "cell"; cmwap
        // is not split out here.
        return !isNetworkActive() ? "blocked" : (isWiFiActive() ? "wifi" : "cell");
    }

    public static String getNetType(){
        // Like getStatisNetType but a non-WiFi connection with a default proxy is reported as
        // "cmwap".
        return !isNetworkActive() ? "blocked" : (isWiFiActive() ? "wifi" : (isCmwapActive() ? "cmwap" : "cell"));
    }
}
