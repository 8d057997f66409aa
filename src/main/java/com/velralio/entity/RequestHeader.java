package com.velralio.entity;

import java.io.Serializable;

/**
 * Public header sent under "Header" in the .NET style request bodies.
 */
public class RequestHeader implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ChannelId;
	public String DeviceId;
	public String Version;
	public String SessionToken;
}
