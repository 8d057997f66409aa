package com.velralio.framework.rsasupport;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * 与服务器协商AES会话: fetches the negotiation config (the server's RSA public key and the actions that
 * need a session) from BASE_URL + "getAesNegoConfig", makes a random AES key, sends it RSA-encrypted to
 * BASE_URL + "negoAesSession" and keeps the session key the server answers. Listeners hear the result
 * on the main thread.
 */
public class RsaSupportService {

	private static final String ACTION_NEGO_CONFIG = "getAesNegoConfig";
	private static final String ACTION_NEGO_SESSION = "negoAesSession";
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	private String BASE_URL;
	/** actions that need a session; null until the config was fetched */
	private List<String> aesActions;
	private PublicKey publicKey;
	private AesSession aesSession;
	private boolean negotiating = false;
	private final List<AesSessionListener> listeners = new ArrayList<AesSessionListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RsaSupportService() {
	}

	public synchronized void setBASE_URL(String url) {
		BASE_URL = url;
	}

	/**
	 * Calls the listener once: success at once when a session is available, else in progress now and
	 * success or fail when the negotiation ends, or timeout when it takes longer than timeout ms.
	 */
	public void waitForAesSesion(final AesSessionListener listener, long timeout) {
		final AesSession session;
		synchronized (this) {
			session = AesSession.isAesSessionAvailable(aesSession) ? aesSession : null;
			if (session == null) {
				listeners.add(listener);
			}
		}
		if (session != null) {
			listener.onSessionSuccess(session);
			return;
		}
		listener.onSessionInprogress();
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				boolean waiting;
				synchronized (RsaSupportService.this) {
					waiting = listeners.remove(listener);
				}
				if (waiting) {
					listener.onSessionTimeout();
				}
			}
		}, timeout);
		updateAesSessionKey();
	}

	/** Starts a negotiation on a background thread unless one is running. */
	public void updateAesSessionKey() {
		synchronized (this) {
			if (negotiating) {
				return;
			}
			negotiating = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				AesSession session = negotiate();
				final List<AesSessionListener> done;
				synchronized (RsaSupportService.this) {
					if (session != null) {
						aesSession = session;
					}
					negotiating = false;
					done = new ArrayList<AesSessionListener>(listeners);
					listeners.clear();
				}
				final AesSession result = session;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						for (AesSessionListener listener : done) {
							if (result != null) {
								listener.onSessionSuccess(result);
							} else {
								listener.onSessionFail();
							}
						}
					}
				});
			}
		}, "AesSessionNego").start();
	}

	/** The current session, or null; it may have been marked unavailable. */
	public synchronized AesSession getAesSession() {
		return aesSession;
	}

	/** Whether the action (base URL + name) needs a session, after the config was fetched. */
	public synchronized boolean isNeedAesSession(String actionUrl) {
		if (aesActions == null || actionUrl == null) {
			return false;
		}
		for (String action : aesActions) {
			if (actionUrl.endsWith("/" + action) || actionUrl.equals(action)) {
				return true;
			}
		}
		return false;
	}

	/** Forgets the negotiation config and the session. */
	public synchronized void clearNegoConfig() {
		aesActions = null;
		publicKey = null;
		aesSession = null;
	}

	private AesSession negotiate() {
		String baseUrl;
		synchronized (this) {
			baseUrl = BASE_URL;
		}
		if (baseUrl == null) {
			return null;
		}
		try {
			JSONObject config = JSON.parseObject(post(baseUrl + ACTION_NEGO_CONFIG, ""));
			if (config == null || config.getBooleanValue("IsError")) {
				return null;
			}
			byte[] encoded = Base64.decode(config.getString("PublicKey"), Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
			JSONArray actions = config.getJSONArray("AesActions");
			synchronized (this) {
				publicKey = key;
				aesActions = actions != null ? actions.toJavaList(String.class) : new ArrayList<String>();
			}

			byte[] random = new byte[16];
			new SecureRandom().nextBytes(random);
			String aesKey = Base64.encodeToString(random, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			String sealed = Base64.encodeToString(cipher.doFinal(aesKey.getBytes("utf-8")), Base64.NO_WRAP);
			JSONObject answer = JSON.parseObject(post(baseUrl + ACTION_NEGO_SESSION,
					"key=" + URLEncoder.encode(sealed, "utf-8")));
			if (answer == null || answer.getBooleanValue("IsError") || answer.getString("SessionKey") == null) {
				return null;
			}
			return new AesSession(answer.getString("SessionKey"), aesKey);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(CONNECT_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("utf-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("utf-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 一个AES会话: the session key the server knows it by and the AES key the requests are encrypted with.
	 */
	public static class AesSession {
		private final String sessionKey;
		private final String aesKey;
		private volatile boolean available = true;

		public AesSession(String sessionKey, String aesKey) {
			this.sessionKey = sessionKey;
			this.aesKey = aesKey;
		}

		public static boolean isAesSessionAvailable(AesSession aesSession) {
			return aesSession != null && aesSession.available;
		}

		public String getSessionKey() {
			return sessionKey;
		}

		public String getAesKey() {
			return aesKey;
		}

		public void setAvailable(boolean available) {
			this.available = available;
		}
	}

	public interface AesSessionListener {
		void onSessionTimeout();

		void onSessionSuccess(AesSession aesSession);

		void onSessionInprogress();

		void onSessionFail();
	}
}
