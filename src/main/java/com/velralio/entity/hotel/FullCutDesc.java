package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Description of a full-cut (spend and save) promotion, carried as received.
 */
public class FullCutDesc implements Serializable {
	private static final long serialVersionUID = 1L;
}
