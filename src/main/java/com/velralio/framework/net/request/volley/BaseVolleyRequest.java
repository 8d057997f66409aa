/*
 * Volley request that carries the wrapper's post data and headers and forwards every delivery
 * event to the wrapper's callback, passing the wrapper rather than itself. The raw response bytes
 * are handed to the RSA support manager for an AES session check; on success the callback gets
 * onPost, otherwise the request is finished, its option reset and the wrapper retried without a
 * callback. Errors are converted to the framework's error type before onError.
 */
package com.velralio.framework.net.request.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.VolleyErrorConverter;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.rsasupport.RsaSupportManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVolleyRequest extends Request<byte[]> {

	/**
	 * Created lazily by getHeaders; it is a LinkedHashMap, so headers keep their insertion order.
	 */
	private Map<String, String> headers;//HttpHeader
	private final INetworkCallback responseCallback;
	private final BaseIRequestImpl elongRequest;
	private static final int WHAT_EVENT_TIMEOUT = 0;

	public BaseVolleyRequest(int method, String url,
			Response.ErrorListener errorListener, BaseIRequestImpl elongRequest) {
		super(method, url, errorListener);
		this.elongRequest = elongRequest;
		// The check runs after the super constructor, so a null wrapper is rejected only once the
		// base request has been set up.
		if (elongRequest == null) {
			throw new IllegalArgumentException("elongRequest cannot be null!!!");
		}

		responseCallback = elongRequest.getIResponseCallback();
		initHeaders(elongRequest.getReqOption());
	}

	private void initHeaders(BaseRequestOption reqOption) {
		Map<String, String> headerExt = reqOption.getHttpHeader();
		// With no extra headers, neither the copy nor the RSA support header step runs and the
		// header map stays unset.
		if(headerExt == null || headerExt.size() == 0)
			return;
		
		try {
			Map<String, String> headers = getHeaders();
			headers.putAll(reqOption.getHttpHeader());
			
			RsaSupportManager.setRsaSupportHeader(reqOption,headers);

		} catch (AuthFailureError e) {
			e.printStackTrace();
		}

	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Lazy creation means initHeaders, setHeader and Volley all share this one map.
		if (headers == null)
			headers = new LinkedHashMap<String, String>();
		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// The body is read from the option at send time, so changing the post data after
		// construction still affects the request.
		return elongRequest.getReqOption().getPostData();
	}

	public void setHeader(String key, String value) throws AuthFailureError {
		getHeaders().put(key, value);
	}

	public void setHeader(Map<String, String> headers) throws AuthFailureError {
		getHeaders().putAll(headers);
	}

	public IRequest getIRequest() {
		return elongRequest;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		Response<byte[]> re;
		try {
			// Keeps the body as raw bytes with cache metadata from the response headers; any
			// exception while parsing becomes a ParseError.
			re = Response.success(response.data,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e1) {
			re = Response.error(new ParseError(e1));
		}
		return re;
	}

	@Override
	public void deliverResponse(boolean isCache, byte[] response) {
		if(responseCallback != null){
			if (RsaSupportManager.checkAesSession(elongRequest.getReqOption(),
					response)) {
				responseCallback.onPost(elongRequest, response);
			} else {
				// aes session 错误 重发 不回调
				this.finish("BadAesSession");
				// finish runs before retry because retry only schedules a new Volley request when
				// this one no longer reports processing.
				elongRequest.getReqOption().reset();
				elongRequest.retry();
			}
		}
	}

	@Override
	@Deprecated
	protected void deliverResponse(byte[] response) {

	}

	@Override
	public void deliverError(VolleyError error) {
		if (responseCallback != null) {
			responseCallback.onError(elongRequest,
					VolleyErrorConverter.convert(error));
		}
	}

	@Override
	public void deliveryReady() {
		if (responseCallback != null) {
			responseCallback.onReady(elongRequest);
		}
	}

	@Override
	public void deliveryDoing() {
		if (responseCallback != null) {
			responseCallback.onDoing(elongRequest);
		}
	}

	@Override
	public void deliveryCancel() {
		if (responseCallback != null) {
			responseCallback.onCancel(elongRequest);
		}
	}


}
