/*
 * Describes the log-upload request for the netmid layer as an IHusky enum. Its one constant
 * carries the name "upload", the URL from AppConstants.SAVIOR_UPLOAD_URL and the JAVA_POST_BODY
 * request type. The three-argument constructor delegates to the four-argument one with a queue
 * level of 1, which routes every value through the setters.
 */
package com.velralio.android.tracelessdot.net;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum IMvtHusky implements IHusky {

	uploadMvtLog("upload", AppConstants.SAVIOR_UPLOAD_URL, ReqType.JAVA_POST_BODY);

	// ===========================================================
	// Fields
	// ===========================================================
	private String name;
	private int queneLev;
	private ReqType type;
	private String url;

	// ===========================================================
	// Constructors
	// ===========================================================

	IMvtHusky(final String name, final String url, final ReqType type) {
		this(name, url, type, 1);
	}

	IMvtHusky(final String name, final String url, final ReqType type, final int queneLev) {
		this.setName(name);
		this.setUrl(url);
		this.setType(type);
		this.setQueneLev(queneLev);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setName(final String name) {

		this.name = name;
	}

	public void setType(final ReqType type) {

		this.type = type;
	}

	public void setQueneLev(final int quenelev) {

		this.queneLev = quenelev;
	}

	@Override
	public String getName() {

		return this.name;
	}

	@Override
	public int getQueneLev() {

		return this.queneLev;
	}

	@Override
	public ReqType getType() {

		return this.type;
	}

	@Override
	public String getUrl() {

		return this.url;
	}

	/**
	 * Enum constants are single process-wide instances, so this and the other public setters
	 * change the values that every user of uploadMvtLog sees afterwards.
	 */
	@Override
	public void setUrl(final String url) {

		this.url = url;
	}
}
