/*
 * JSON shape of the reply to a variant report.
 */
package com.velralio.abtest.net;

import java.io.Serializable;

public class ABTUpdataResp  implements Serializable{
	public int code;
	public String msg;
}
