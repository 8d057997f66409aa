package com.velralio.entity;

import java.io.Serializable;

/**
 * Common base of the request and response beans; fastjson reads and writes the subclasses.
 */
public class BaseParam implements Serializable {
	private static final long serialVersionUID = 1L;
}
