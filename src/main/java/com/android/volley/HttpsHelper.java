package com.android.volley;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The SSL socket factories the network stack uses for https: the platform defaults, for
 * HttpURLConnection (HurlStack) and for Apache HttpClient.
 */
public class HttpsHelper {

    public static SSLSocketFactory getUrlConnectionSSlFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static org.apache.http.conn.scheme.SocketFactory getHttpClientSSlFactory() {
        return org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
    }
}
