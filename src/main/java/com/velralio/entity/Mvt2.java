package com.velralio.entity;

import java.io.Serializable;

/**
 * One experiment variable a page has used: the experiment, the variable and the value it got.
 * Reported once per experiment variable inside the "mvttest" event.
 */
public class Mvt2 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String expId;
	private String varId;
	private String value;

	public Mvt2(String expId, String varId, String value) {
		this.expId = expId;
		this.varId = varId;
		this.value = value;
	}

	public String getExpId() {
		return expId;
	}

	public String getVarId() {
		return varId;
	}

	public String getValue() {
		return value;
	}
}
