package com.velralio.framework.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.rsasupport.RsaSupportService;

import java.util.Map;

/**
 * Per-request transport settings. Every getter is marked serialize=false, so fastjson leaves these
 * fields out when it serializes an option or a subclass.
 */
public class BaseRequestOption {
	public static final int QUEUE_LEVEL_WATCH = 0;// 0:监听类
	public static final int QUEUE_LEVEL_IMMEDIATE = 3;// 3：立即执行
	public static final int QUEUE_LEVEL_FORGROUND = 2;// 2：前台执行
	public static final int QUEUE_LEVEL_BACKGROUND = 1;// 1:后台执行
	/**
	 * 是否使用Https请求
	 */
	private boolean isHttps;
	/**
	 * url
	 */
	private String url;
	/**
	 * post时候的body数据
	 */
	private byte[] postData;
	/**
	 * 请求方式 Get or Post etc.
	 */
	private int method;

	/**
	 * 队列级别
	 */
	private int queneLev;

	/**
	 * Compress type
	 */
	private String compress;

	/**
	 * Off by default. In this class it is only read and written through isUpdataGzip and
	 * setUpdataGzip.
	 */
	private boolean updataGzip = false;
	
	
	/**
	 * aes加密会话
	 */
	private RsaSupportService.AesSession aesSession;

	/**
	 * 是否aes必要情况
	 */
	private boolean aesNecessary = true;

	/**
	 * 临时的HTTPheader
	 */
	private Map<String, String> httpHeader;

	/**
	 * Known values for the compress field. setCompress does not check against them, and the field
	 * stays null until set.
	 */
	public interface CompressType {
		public static final String GZIP = "gzip";
		public static final String LZSS = "lzss";
	}

	
	

	/**
	 * Returns the stored map itself. BaseVolleyRequest copies its entries each time a Volley
	 * request is built, so later changes only apply to the next execute or retry.
	 */
	@JSONField(serialize = false)
	public Map<String, String> getHttpHeader() {
		return httpHeader;
	}

	/**
	 * @param httpHeader
	 */
	public void setHttpHeader(Map<String, String> httpHeader) {
		this.httpHeader = httpHeader;
	}

	/**
	 * @return the url
	 */
	@JSONField(serialize = false)
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the postData
	 */
	@JSONField(serialize = false)
	public byte[] getPostData() {
		return postData;
	}

	/**
	 * @param postData
	 *            the postData to set
	 */
	public void setPostData(byte[] postData) {
		// The array is kept as given. BaseVolleyRequest.getBody returns it on every call.
		this.postData = postData;
	}

	/**
	 * @return the method
	 */
	@JSONField(serialize = false)
	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * @return the queneLev
	 */
	@JSONField(serialize = false)
	public int getQueneLev() {
		return queneLev;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}

	/**
	 * @return the isHttps
	 */
	@JSONField(serialize = false)
	public boolean isHttps() {
		return isHttps;
	}

	public void setHttps(boolean isHttps) {
		this.isHttps = isHttps;
	}

	/**
	 * @return the compress
	 */
	@JSONField(serialize = false)
	public String getCompress() {
		return compress;
	}

	public void setCompress(String compress) {
		this.compress = compress;
	}

	/**
	 * @return the aesSession
	 */
	@JSONField(serialize = false)
	public RsaSupportService.AesSession getAesSession() {
		return aesSession;
	}

	/**
	 * @param aesSession the aesSession to set
	 */
	public void setAesSession(RsaSupportService.AesSession aesSession) {
		this.aesSession = aesSession;
	}


	/**
	 * BaseVolleyRequest calls this before retrying after a failed AES session check. It does
	 * nothing here, and subclasses can override it to clear state before the resend.
	 */
	public void reset() {
	}


	/**
	 * @return the aesNecessary
	 */
	@JSONField(serialize = false)
	public boolean isAesNecessary() {
		return aesNecessary;
	}

	/**
	 * @param aesNecessary the aesNecessary to set
	 */
	public void setAesNecessary(boolean aesNecessary) {
		this.aesNecessary = aesNecessary;
	}

	/**
	 * 获取action，供子类重写
	 *
	 * @return
	 */
	@JSONField(serialize = false)
	public String getAction() {
		// Null in this class. Subclasses override it to supply their action name.
		return null;
	}

	/**
	 * 获取updataGzip标记（默认false）
	 *
	 * @return
	 */
	@JSONField(serialize = false)
	public boolean isUpdataGzip() {
		return updataGzip;
	}

	/**
	 * 设置updataGzip标记
	 *
	 * @param updataGzip 默认false
	 */
	public void setUpdataGzip(boolean updataGzip) {
		this.updataGzip = updataGzip;
	}
}
