package com.velralio.communication.entity;

/**
 * 页面参数: the types a plugin page declares for its parameters (meta-data of its activity, the
 * value naming the type).
 */
public class Params {
	public enum Type {
		string
	}
}
