package com.velralio.framework.netmid.response;

import java.io.Serializable;

/**
 * 响应基类
 */
public interface IResponse<T> extends Serializable {

	/**
	 * 设置响应对象内容
	 * 
	 * @param content
	 */
	void setContent(T content);

	/**
	 * 是否有效响应
	 */
	boolean isValid();

	/**
	 * 获取错误编号
	 */
	String getErrorCode();

	/**
	 * 获取错误提示信息
	 */
	String getErrorMessage();

}
