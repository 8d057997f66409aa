package com.velralio.framework.net.dns;

import java.util.regex.Pattern;

/**
 * Helpers of the DNS policy.
 */
public class Tools {

	private static final Pattern IPV4 = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	/**
	 * Whether host is a dotted IPv4 address such as 127.0.0.1 (and not a host name).
	 */
	public static boolean isIPV4(String host) {
		return host != null && IPV4.matcher(host).matches();
	}
}
