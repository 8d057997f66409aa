/*
 * Result of pinging one IP, bound to upper-case JSON keys; PingTest.speedTest returns one per
 * tested address. DomainTestResult.sort orders these entries by ascending ttl. DomainIPs.pingTest
 * then takes the ip of the lowest-ttl entry, unless that ttl is 9999.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IPTestResult implements Serializable {
	private static final long serialVersionUID = 1L;

	@JSONField(name = "IP")
	private String ip;

	@JSONField(name = "TTL")
	private int ttl;

	@JSONField(name = "SP")
	private String sp;

	@JSONField(name = "RTT")
	private int rtt;

	@JSONField(name = "STATUS")
	private int status;

	@JSONField(name = "STATUS")
	public int getStatus() {
		return status;
	}

	@JSONField(name = "STATUS")
	public void setStatus(int status) {
		this.status = status;
	}

	@JSONField(name = "IP")
	public String getIp() {
		return ip;
	}

	@JSONField(name = "IP")
	public void setIp(String ip) {
		this.ip = ip;
	}

	@JSONField(name = "TTL")
	public int getTtl() {
		return ttl;
	}

	@JSONField(name = "TTL")
	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	@JSONField(name = "RTT")
	public int getRtt() {
		return rtt;
	}

	@JSONField(name = "RTT")
	public void setRtt(int rtt) {
		this.rtt = rtt;
	}

	@JSONField(name = "SP")
	public String getSp() {
		return sp;
	}

	@JSONField(name = "SP")
	public void setSp(String sp) {
		this.sp = sp;
	}
}
