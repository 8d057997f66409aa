package com.velralio.communication.exception;

/**
 * 路由失败: the route table has no such plugin page, or may not open it.
 */
public class COMM_Exception extends Exception {

	private static final long serialVersionUID = 1L;

	public COMM_Exception(String message) {
		super(message);
	}
}
