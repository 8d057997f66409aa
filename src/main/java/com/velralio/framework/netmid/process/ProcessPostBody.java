/*
 * Prepares a body post to the husky URL plus action. The built parameters are encrypted with the
 * option's AES key and sent as the form field req=<URL-encoded ciphertext>, or, when isUpdataGzip
 * is set, gzipped as they are with no req= prefix.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class ProcessPostBody extends BaseProcess {
	public ProcessPostBody(int method) {
		super(method);
	}

	@Override
	public void process(RequestOption requestOption) {
		super.process(requestOption);
		String param = requestOption.build();
		String action = requestOption.getHusky().getName();
		String url = requestOption.getHusky().getUrl() + action;
		if (!requestOption.isUpdataGzip()) {
			param = "req=" + URLEncoder.encode(ProcessUtils.encryptByKey(param, getAesKey(requestOption)));
			try {
				requestOption.setPostData(param.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {

			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				GZIPOutputStream gos;
				gos = new GZIPOutputStream(os);
				gos.write(ProcessUtils.encryptByKey(param, getAesKey(requestOption)).getBytes());
				gos.flush();
				// close writes the gzip trailer, so the buffer is read only after it; on any
				// exception no post data is set.
				gos.close();
				requestOption.setPostData(os.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		requestOption.setUrl(url);
	}
}
