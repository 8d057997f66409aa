/*
 * Builds the Volley request for a wrapper, taking method and URL from its option; no error
 * listener is passed, errors go through BaseVolleyRequest.deliverError.
 */
package com.velralio.framework.net.request.volley;

import com.android.volley.Request;

public class VolleyNetSurpport {

	public static Request<byte[]> getVolleyRequest(
			BaseIRequestImpl elongRequestImpl) {
		Request<byte[]> re = new BaseVolleyRequest(elongRequestImpl.getReqOption().getMethod(),
				elongRequestImpl.getReqOption().getUrl(), null, elongRequestImpl);
		return re;
	}
}
