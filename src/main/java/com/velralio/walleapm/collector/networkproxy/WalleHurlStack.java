package com.velralio.walleapm.collector.networkproxy;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.velralio.walleapm.collector.NetCollectorConstants;
import com.velralio.walleapm.collector.NetworkCollector;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

/**
 * The app's HurlStack with the APM collector on each request, called as NetworkCollector asks:
 * onRequestStart once the connection exists and before it connects, onRequestResponse and
 * onRequestComplete once the response has come, onRequestError when the request fails.
 */
public class WalleHurlStack extends HurlStack {

	private final ThreadLocal<NetworkCollector> mCollector = new ThreadLocal<NetworkCollector>();
	private final ThreadLocal<HttpURLConnection> mConnection = new ThreadLocal<HttpURLConnection>();

	public WalleHurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
		super(urlRewriter, sslSocketFactory);
	}

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		NetworkCollector collector = new NetworkCollector(UUID.randomUUID().toString());
		collector.setRequestType(NetCollectorConstants.REQUESTTYPE_URLCONNECTION);
		mCollector.set(collector);
		mConnection.remove();
		try {
			HttpResponse response = super.performRequest(request, additionalHeaders);
			HUrlConnectProxy proxy = new HUrlConnectProxy(mConnection.get());
			// The method is set on the connection after it was created: record the one sent.
			collector.collect(NetCollectorConstants.REQUEST_METHOD, proxy.getRequestMethod());
			collector.onRequestResponse(proxy);
			collector.onRequestComplete();
			return response;
		} catch (IOException e) {
			if (mConnection.get() != null) {
				collector.onRequestError(new HUrlConnectProxy(mConnection.get()), e);
			}
			throw e;
		} finally {
			mCollector.remove();
			mConnection.remove();
		}
	}

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		HttpURLConnection connection = super.createConnection(url);
		mConnection.set(connection);
		NetworkCollector collector = mCollector.get();
		if (collector != null) {
			collector.onRequestStart(new HUrlConnectProxy(connection));
		}
		return connection;
	}
}
