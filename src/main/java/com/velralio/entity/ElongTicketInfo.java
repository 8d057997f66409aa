package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Holds a pushed ticket, read from the JSON key "Ticket", together with a local member id and an
 * expiration time.
 */
public class ElongTicketInfo implements Serializable {

	/**
	 * 推送过来的ticket
	 */
	@JSONField(name = "Ticket")
	public String ticket;

	/**
	 * 用户的会员id
	 */
	public String localId;

	/**
	 * 过期时间
	 */
	public long expirationTime;

}
