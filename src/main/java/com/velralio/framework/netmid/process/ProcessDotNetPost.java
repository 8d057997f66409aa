/*
 * Prepares a .NET-style post. After the common steps it copies the header map into the JSON
 * parameters under Header, then builds a form body from the action, compress flag, traceID and
 * URL-encoded parameters. It escapes slashes and posts the body as UTF-8 to the husky URL, with no
 * action appended.
 */
package com.velralio.framework.netmid.process;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * .Net post流程处理
 * 
 *
 */
public class ProcessDotNetPost extends BaseProcess {

	public ProcessDotNetPost(int method) {
		super(method);
	}

	@Override
	public void process(RequestOption requestOption) {
		// This must run before super.process, because setHeaders copies the option's compress
		// value into the compress header.
		setCompressType(requestOption);
		super.process(requestOption);

		if (requestOption.getHttpHeader() != null) {
			JSONObject paramJSON;
			paramJSON = requestOption.getJsonParam();
			if (paramJSON != null) {
				// Round-tripping through a JSON string gives a separate JSONObject, so later edits
				// to the header map do not change it.
				paramJSON.put("Header", JSON.parseObject(JSON.toJSONString(requestOption.getHttpHeader())));
			} else {
				paramJSON = new JSONObject();
				paramJSON.put("Header", JSON.parseObject(JSON.toJSONString(requestOption.getHttpHeader())));
                requestOption.setJsonParam(paramJSON);
			}
		}

		String param = requestOption.build();
		String action = requestOption.getHusky().getName();
        
		// For action Login, flag true and traceID u this gives
		// action=Login&compress=true&randomId=u&version=1.2&req= followed by the encoded
		// parameters.
		String body = String.format(DOTNET_PREFIX, action, ProcessConfig.isCompressForDotNetResponse, traceID)
				+ URLEncoder.encode(param);
        body = validateString(body);
		try {
			requestOption.setPostData(body.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		requestOption.setUrl(requestOption.getHusky().getUrl());
	}

	@Override
	protected void setHeaders(RequestOption requestOption) {
		super.setHeaders(requestOption);
	}
    
    /**
     * 将/转义为\/
     */
    private static final String validateString(String src) {
        // Only the first slash decides: if there is none, or it is preceded by a backslash, the
        // input is returned unchanged; otherwise every slash becomes \/, so a/b gives a\/b.
        int index = src.indexOf("/");
        //不存在/, 或存在/实际是\/，则不需处理 其他情况都要进行处理
        if ((index == -1) || (index != 0 && src.charAt(index - 1) == '\\')) {
            return src;
        }
        return src.replace("/", "\\/");
    }

    private void setCompressType(RequestOption requestOption) {
        // With compression off, the option keeps whatever compress value it already had.
        if (!ProcessConfig.isCompressForDotNetResponse)
            return;
        requestOption.setCompress(ProcessConfig.CompressType.LZSS);
    }
	
}
