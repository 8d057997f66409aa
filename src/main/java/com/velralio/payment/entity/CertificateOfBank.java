/*
 * Serializable pair of a certificate type ID and its display name.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 银行卡证件信息
 */
public class CertificateOfBank implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 证件类型ID
	 */
	public int certificateTypeId;

	/**
	 * 证件类型名称
	 */
	public String certificateTypeName;

}
