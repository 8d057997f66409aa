/*
 * Top-level JSON object of the DNS configuration: the "IPLists" key maps to the DomainIPs entries
 * that DNSParseManager tests and searches, through both getIPLists and setDomainIPs.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <br>
 * <b>类描述: </b>域名及ip实体类<br>
 * 
 * 
 */
public class DomainRoot implements Serializable {
	private static final long serialVersionUID = 1L;

	@JSONField(name = "IPLists")
	private List<DomainIPs> domains;

	@JSONField(name = "IPLists")
	public List<DomainIPs> getIPLists() {
		return domains;
	}

	@JSONField(name = "IPLists")
	public void setDomainIPs(List<DomainIPs> domains) {
		this.domains = domains;
	}
}
