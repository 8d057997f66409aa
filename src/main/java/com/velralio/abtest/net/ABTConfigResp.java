/*
 * JSON shape of the config response: data pairs experiment numbers with their assigned version
 * strings.
 */
package com.velralio.abtest.net;

import java.io.Serializable;
import java.util.List;

public class ABTConfigResp implements Serializable {

	public int code;
	public String msg;
	public List<ABTConfigItem> data;

	public class ABTConfigItem implements Serializable {
		public String expNo;
		public String version;
	}
}
