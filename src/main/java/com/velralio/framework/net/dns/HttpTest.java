/*
 * Probes one IP over plain HTTP by requesting /dnstest.html from that IP while sending the domain
 * in the Host header. The server then answers for the domain without any DNS lookup.
 * DomainIPs.httpTest calls speedTest for each IP and compares the returned status code.
 */
package com.velralio.framework.net.dns;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * <br>
 * <b>功能：</b>http请求测试获得状态码 <br>
 */
public class HttpTest {

	// 请求失败时的默认状态码
	public static final int STATUS = -1;

    public int speedTest(String ip, String host) {
        // Any exception, including a 10-second connect or read timeout, leaves the result at
        // STATUS (-1).
        int status = STATUS;
        try {
            final String url = "http://" + ip + "/dnstest.html";
            status = Http.runHttp(url, host);
            Log.e("DNS", "IP:" + ip + ",status:" + status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 使用指定Host头发送 Get 请求
     *
     * @return int 服务器端返回的状态码
     */
    public static class Http {

        public static int runHttp(String stringURL, String host) throws Exception {
            URL url = new URL(stringURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.addRequestProperty("Host", host);
            conn.setReadTimeout(10 * 1000);
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            try {
                conn.connect();
                final int srvStatus = conn.getResponseCode();
                return srvStatus;
            } finally {
                // Runs after getResponseCode returns or throws.
                conn.disconnect();
            }
        }
    }
}
