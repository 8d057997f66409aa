/*
 * Collects the ping results for one domain; DomainIPs.pingTest fills it, sorts it and reads its
 * first entry as the best IP.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * <br>
 * <b>类描述: </b>域名测试结果实体类<br>
 * 
 * 
 */
public class DomainTestResult implements Serializable {
	private static final long serialVersionUID = 1L;

	@JSONField(name = "Domain")
	private String domain;

	@JSONField(name = "IPS")
	private List<IPTestResult> ips;

	@JSONField(name = "LocalIP")
	private String localIP;

	@JSONField(name = "LocalIP")
	public String getLocalIP() {
		return localIP;
	}

	@JSONField(name = "LocalIP")
	public void setLocalIP(String localIP) {
		this.localIP = localIP;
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
	public List<IPTestResult> getIPs() {
		return ips;
	}

	@JSONField(name = "IPS")
	public void setIPs(List<IPTestResult> ips) {
		this.ips = ips;
	}

	/**
	 * 按ttl从低到高排序
	 */
	public void sort() {
		// Null or empty lists are left as they are.
		if (ips == null || ips.isEmpty()) {
			return;
		}

		// Sorts the list in place by ascending ttl. Collections.sort is stable, so equal ttls keep
		// their test order, and a null entry compares equal to anything.
		Collections.sort(ips, new Comparator<IPTestResult>() {

			@Override
			public int compare(IPTestResult lhs, IPTestResult rhs) {
				if (lhs == null || rhs == null) {
					return 0;
				}
				// Example: ttls 30 and 12 give 18, so the entry with 12 moves first.
				return lhs.getTtl() - rhs.getTtl();
			}
		});
	}
}
