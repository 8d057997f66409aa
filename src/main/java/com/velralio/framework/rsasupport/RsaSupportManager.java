/*
 * Lazily created singleton in front of one RsaSupportService, which negotiates AES session keys
 * with the server. Before a request is sent, setRsaSupportOption attaches the current session,
 * setRsaSupportHeader copies its session key into the headers, and getAesKey picks the key to use,
 * falling back to the api key. After the response arrives, checkAesSession detects a server
 * rejection of the session and strips it from the option. An unavailable session is never handed
 * out; asking for one triggers a key update instead.
 */
package com.velralio.framework.rsasupport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.process.ProcessConfig;

import java.util.Map;

public class RsaSupportManager {
	private static final String TAG = "RsaSupportManager";
	/**
	 * Only bodies shorter than this many bytes are parsed as possible session-rejection messages.
	 */
	private static final int BADSESSION_MAX_DATALENGTH = 150;
	private static RsaSupportManager mAesSupportManager;

	/** 与服务器共享密钥池的协商服务 **/
	private RsaSupportService mAesSupportService = new RsaSupportService();

	/**
	 * Synchronized so that concurrent first calls create just one instance.
	 */
	public static final synchronized RsaSupportManager getInstance() {
		if (mAesSupportManager == null)
			mAesSupportManager = new RsaSupportManager();
		return mAesSupportManager;
	}

	private RsaSupportManager() {
	}

	/** 等待AES会话，超时后回调 **/
	public void applyAesSession(RsaSupportService.AesSessionListener aesSessionListener, long timeout) {
		mAesSupportService.waitForAesSesion(aesSessionListener, timeout);
	}

	public void updateAesSessionKey() {
		mAesSupportService.updateAesSessionKey();
	}

	/** 获取可用的Session，不可用时触发更新并返回null **/
	public RsaSupportService.AesSession getAesSession() {
		RsaSupportService.AesSession aesSession = mAesSupportService.getAesSession();
		// Returns null rather than an unusable session and starts a renewal, so a later call may
		// get a fresh one.
		if (aesSession == null || !RsaSupportService.AesSession.isAesSessionAvailable(aesSession)) {
			updateAesSessionKey();
			return null;
		}

		return aesSession;
	}

	/* 网络前设置session */
	public void setRsaSupportOption(BaseRequestOption requestOption) {
		// A session is attached only when the option already asks for AES and the service marks
		// its action as needing one; the attached value may still be null.
		if (requestOption.isAesNecessary() && mAesSupportService.isNeedAesSession(requestOption.getAction())) {
			requestOption.setAesNecessary(true);
			requestOption.setAesSession(getInstance().getAesSession());
		}
	}

	public static void setRsaSupportHeader(BaseRequestOption requestOption, Map<String, String> headerMap) {
		if (requestOption.getAesSession() != null) {
			headerMap.put("sessionkey", requestOption.getAesSession().getSessionKey());
		} else {
			// Without a session, the session-related headers are removed so that a reused map
			// carries no stale values.
			headerMap.remove("sessionkey");
			headerMap.remove("*timer");
			headerMap.remove("encryptresp");
		}
	}

	/**
	 * 返回请求会话的AES密钥，无会话时返回apiKey
	 * 
	 * @param requestOption
	 */
	public static String getAesKey(BaseRequestOption requestOption) {
		if (requestOption.getAesSession() != null) {
			return requestOption.getAesSession().getAesKey();
		} else {
			return ProcessConfig.apiKey;
		}
	}

	/** 判断返回是否是要求重新协商密钥池 **/
	public static boolean checkAesSession(BaseRequestOption requestOption, byte[] data) {
		if (requestOption.getAesSession() != null) {
		}

		// Example: a 40-byte body {"ErrorCode":"799"} with a session attached marks that session
		// unavailable, clears the session and the AES flag on the option, and returns false.
		if (requestOption.getAesSession() != null && data != null && data.length < BADSESSION_MAX_DATALENGTH) {// 可能需要重新协商key
			String respData = new String(data);
			JSONObject jRespData = JSON.parseObject(respData);
			if (jRespData != null
					&& "799".equals(jRespData.getString("ErrorCode"))) {
				RsaSupportService.AesSession aesSession = requestOption.getAesSession();
				aesSession.setAvailable(false);
				if (aesSession == RsaSupportManager.getInstance().getAesSession()) {
					RsaSupportManager.getInstance().updateAesSessionKey();
				}

				requestOption.setAesSession(null);
				requestOption.setAesNecessary(false);
				return false;
			}
		}

		return true;
	}

	public void clearNegoConfig() {
		mAesSupportService.clearNegoConfig();
	}

	public void setBaseUrl(String url) {
		// A null or empty URL is ignored, so the service keeps its previous base URL.
		if (!TextUtils.isEmpty(url))
			mAesSupportService.setBASE_URL(url);
	}
}
