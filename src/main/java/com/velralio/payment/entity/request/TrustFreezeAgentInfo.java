/*
 * Serializable agent entry holding an id and a name, used as an element of TrustPayRequest's
 * agentInfo list.
 */
package com.velralio.payment.entity.request;

import java.io.Serializable;

public class TrustFreezeAgentInfo implements Serializable {
	/**
	 * 代理商编码
	 */
	public String agent_id;
	/**
	 * 代理商名称
	 */
	public String agent_name;
}
