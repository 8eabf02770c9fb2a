/*
 * Runs one HTTP GET per task on a background thread, buffering the whole body in memory. The
 * fields resultOK and charSet, set during the download, are passed with the bytes to the listener
 * on the main thread. The uniqueKey given at construction lets one listener tell concurrent
 * requests apart.
 */
package com.tencent.mapapi.common;

import android.os.AsyncTask;

import com.tencent.showticket.utils.UrlConfigUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 地图SDK的网络请求：在后台线程发出GET请求，在主线程把结果交给监听器。
 * 配置文件QQShowTicketConfig.ini的[test]段有test_map时，请求改发到其所指的主机(见UrlConfigUtils.getFixedUrl)。
 */
public class HttpSearchTask extends AsyncTask<String, Void, byte[]> {
	/**
	 * 网络请求回调接口。
	 */
	public interface HttpTaskListener {
		/**
		 * @param uniqueKey 请求ID。
		 * @param isResultOK 请求是否成功(HTTP 200)。
		 * @param data 返回数据。
		 * @param charSet 返回数据编码，取自Content-Type，缺省为UTF-8。
		 */
		public void onTaskFinished(int uniqueKey, boolean isResultOK, byte[] data, String charSet);
	}

	private final int uniqueKey;
	private final HttpTaskListener listener;
	/**
	 * resultOK becomes true only after the full body is read, so the listener gets false with null
	 * data on a non-200 response or an IOException.
	 */
	private boolean resultOK = false;
	private String charSet = "UTF-8";

	public HttpSearchTask(int uniqueKey, HttpTaskListener listener) {
		this.uniqueKey = uniqueKey;
		this.listener = listener;
	}

	@Override
	protected byte[] doInBackground(String... urls) {
		HttpURLConnection conn = null;
		try {
			// Only the first URL passed to execute is fetched, after getFixedUrl has had a chance
			// to change it.
			conn = (HttpURLConnection)new URL(UrlConfigUtils.getFixedUrl("test_map", urls[0])).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			String type = conn.getContentType();
			// "text/html; charset=GBK" leaves charSet as "GBK". Everything after "charset=" is
			// taken, so trailing parameters would stay in the value.
			if(type != null && type.toLowerCase().contains("charset="))
				charSet = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			resultOK = true;
			return out.toByteArray();
		} catch(IOException e) {
			return null;
		} finally {
			// disconnect runs on every path, including early returns and exceptions.
			if(conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(byte[] data) {
		// onPostExecute runs on the main thread, so the listener can update UI directly.
		listener.onTaskFinished(uniqueKey, resultOK, data, charSet);
	}
}
