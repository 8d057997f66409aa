/*
 * Holds static settings read by the process classes: content type and charset headers, the .NET
 * compression switch and name, and an optional trace id.
 */
package com.velralio.framework.netmid.process;

/**
 *  Process配置
 *
 */
public class ProcessConfig {
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    public static final String ACCEPT_CHARSET = "utf-8";
	/**
	 *  返回值是否使用lzss压缩
	 */
    public static boolean isCompressForDotNetResponse = true;

    public static final long CACHE_EXPIRETIME = 86400000;

    public static String apiKey = "YOUR_API_KEY";
    public static String compressType = CompressType.GZIP;
    /**
     * When non-empty, this is sent as the saviortraceid header; null or empty removes that header.
     */
    public static String traceId = null;

    public interface CompressType {
		String LZSS = "lzss";
		String GZIP = "gzip";
	}
}
