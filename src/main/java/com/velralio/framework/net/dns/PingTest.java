package com.velralio.framework.net.dns;

import com.velralio.framework.net.dns.entity.IPTestResult;

import java.net.InetAddress;

/**
 * 
 * <br>
 * <b>功能：</b>ping测试IP的连通性和速度 <br>
 * An echo request to the IP (InetAddress.isReachable: ICMP where the process may send it, else a
 * TCP probe). The result's TTL ranks the IPs, lowest first: the round trip in ms for an answered
 * ping, TTL_FAILED when there was no answer.
 */
public class PingTest {

	public static final int TTL_FAILED = 9999;

	public static final int STATUS_OK = 0;
	public static final int STATUS_FAILED = -1;

	private static final int TIMEOUT = 1000;

	public IPTestResult speedTest(String ip, String domain) {
		IPTestResult result = new IPTestResult();
		result.setIp(ip);
		result.setTtl(TTL_FAILED);
		result.setRtt(TTL_FAILED);
		result.setStatus(STATUS_FAILED);
		if (!Tools.isIPV4(ip)) {
			return result;
		}
		try {
			InetAddress address = InetAddress.getByName(ip);
			long begin = System.nanoTime();
			if (address.isReachable(TIMEOUT)) {
				int rtt = (int) Math.min((System.nanoTime() - begin) / 1000000, TTL_FAILED - 1);
				result.setRtt(rtt);
				result.setTtl(rtt);
				result.setStatus(STATUS_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
