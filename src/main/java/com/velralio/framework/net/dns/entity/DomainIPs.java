/*
 * Holds one configured domain with its candidate IPs, as parsed from JSON, and picks the address
 * that parseHost2IP returns. pingTest ranks the IPs by ttl and httpTest probes them over HTTP.
 * Both write bestResult, whose accessors are synchronized because the two run on separate threads.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.net.dns.HttpTest;
import com.velralio.framework.net.dns.PingTest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <br>
 * <b>类描述: </b>域名对应ip实体类<br>
 * 
 *
 */
public class DomainIPs implements Serializable {
	private static final long serialVersionUID = 1L;
	// httpStatus=699时改用域名（系统解析DNS）
	private static final int HTTP_STATUS_SWITCH2DOMAIN = 699;

	@JSONField(name = "Domain")
	private String domain;

	@JSONField(name = "IPS")
	private List<IP> ips;

	@JSONField(name = "PingTestResult")
	private DomainTestResult pingTestResult;

	@JSONField(name = "BestResult")
	private String bestResult;

	/**
	 * Last status from httpTest, 0 until it has run; pingTest also checks it.
	 */
	@JSONField(name = "HttpStatus")
	private int httpStatus;

	@JSONField(name = "PingTestResult")
	public DomainTestResult getPingTestResult() {
		return pingTestResult;
	}

	@JSONField(name = "BestResult")
	public synchronized String getBestResult() {
		return bestResult;
	}

	@JSONField(name = "BestResult")
	public synchronized void setBestResult(String bestResult) {
		this.bestResult = bestResult;
	}

	@JSONField(name = "Domain")
	public String getDomain() {
		return domain;
	}

	@JSONField(name = "Domain")
	public void setDomain(String domain) {
		this.domain = domain;
	}

	@JSONField(name = "IPS")
	public List<IP> getIPs() {
		return ips;
	}

	@JSONField(name = "IPS")
	public void setIPs(List<IP> ips) {
		this.ips = ips;
	}

	public void pingTest() {
		pingTestResult = new DomainTestResult();
		pingTestResult.setDomain(domain);
		List<IPTestResult> ipresults = new ArrayList<IPTestResult>();
		IPTestResult ipTestResult;

		PingTest pingTest = new PingTest();
		// A null IP list is tested as empty; bestResult then changes only when httpStatus is 699.
		for (IP ip : ips != null ? ips : new ArrayList<IP>()) {
			ipTestResult = pingTest.speedTest(ip.getIp(), domain);
			ipresults.add(ipTestResult);
		}
		pingTestResult.setIPs(ipresults);
		pingTestResult.sort(); // 排序，第一个为ttl最小的ip，即bestResult的ip

		// httpStatus=699时替换为domain
		if (HTTP_STATUS_SWITCH2DOMAIN == httpStatus) {
			setBestResult(domain);
		} else if (!ipresults.isEmpty()) {
			ipTestResult = pingTestResult.getIPs().get(0);

			// A ttl of 9999 on the top entry leaves bestResult as it was. Example: ttls 40, 9999
			// and 25 sort to 25, 40, 9999, and the IP with 25 is picked.
			if (ipTestResult.getTtl() != 9999)
				setBestResult(ipTestResult.getIp());
		}

	}

	public void httpTest() {
		if (ips != null && !ips.isEmpty()) {
			HttpTest httpTest = new HttpTest();
			for (IP ip : ips) {
				// IPs are probed in list order and the first 699 stops the loop; otherwise
				// httpStatus keeps the last IP's status, or -1 if that probe failed.
				httpStatus = httpTest.speedTest(ip.getIp(), domain);// 状态码为699时，采用系统解析

				// httpStatus=699时改用domain
				if (HTTP_STATUS_SWITCH2DOMAIN == httpStatus) {
					setBestResult(domain);
					break;
				}
			}
		}
	}
}
