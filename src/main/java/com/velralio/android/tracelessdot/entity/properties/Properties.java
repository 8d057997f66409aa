/*
 * Page context attached to each payload: the current page from Data.page and, through Savior's
 * support object, the server time offset, IMEI, of and innerFrom values, all read at construction.
 */
package com.velralio.android.tracelessdot.entity.properties;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.newagent.Data;

public class Properties {

	/**
	 * 每个页面里面的跳转源
	 */
	public String of;
	/**
	 * 页面列表中的位置
	 */
	public String listIndex;
	public String ifUrl;
	public String elementType;
	public String elementName;
	/**
	 * 当前所在页面
	 */
	public String currentController;
	/**
	 * 时间差
	 */
	public long offset;
	/**
	 * 用户imei
	 */
	public String imei;
	/**
	 * 每个H5页面发生跳转时候的跳转源
	 */
	public String innerFrom;
	/**
	 * Static, so one value is shared by every instance; no constructor here sets it.
	 */
	public static String identifierID = "";

	public Properties() {
		// Delegating with null leaves listIndex null.
		this(null);
	}

	public Properties(String listIndex) {
		currentController = Data.page;
		// 计算时差
		offset = Savior.getInstance().getSaviorSupport().getServerTimeOffset();
		// imei
		imei = Savior.getInstance().getSaviorSupport().getIMEI();
		// of
		of = Savior.getInstance().getSaviorSupport().getOF();
		// innerFrom
		innerFrom = Savior.getInstance().getSaviorSupport().getIF();
		this.listIndex = listIndex;
	}

	/**
	 * Repeats the one-argument constructor's steps instead of delegating, so a change to them must
	 * be made in both; ifUrl is only set by this form.
	 */
	public Properties(String listIndex, String ifUrl) {
		currentController = Data.page;
		// 计算时差
		offset = Savior.getInstance().getSaviorSupport().getServerTimeOffset();
		// imei
		imei = Savior.getInstance().getSaviorSupport().getIMEI();
		// of
		of = Savior.getInstance().getSaviorSupport().getOF();
		// innerFrom
		innerFrom = Savior.getInstance().getSaviorSupport().getIF();
		this.listIndex = listIndex;
		this.ifUrl = ifUrl;
	}

}
