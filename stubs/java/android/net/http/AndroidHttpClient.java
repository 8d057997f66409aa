/*
 * STAND-IN for android.net.http.AndroidHttpClient, which the SDK no longer carries (RequestScheduler
 * names it on its pre-SDK-9 branch). A plain Apache HttpClient with the given user agent.
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public class AndroidHttpClient extends DefaultHttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        if (userAgent != null) {
            HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        }
        return client;
    }
}
