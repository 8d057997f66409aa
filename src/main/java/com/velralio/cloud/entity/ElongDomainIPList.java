/*
 * Serializable wrapper holding one list of DomainIPs entries, read through getIPLists and written
 * through setDomainIPs.
 */
package com.velralio.cloud.entity;

import com.velralio.framework.net.dns.entity.DomainIPs;

import java.io.Serializable;
import java.util.List;

public class ElongDomainIPList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<DomainIPs> iPLists;

	public List<DomainIPs> getIPLists() {
		return iPLists;
	}

	public void setDomainIPs(List<DomainIPs> iPLists) {
		this.iPLists = iPLists;
	}

}
