/*
 * Identity document kinds: ID card, passport, or other.
 */
package com.velralio.payment.entity;

/**
 * 证件类型
 */
public enum IdentityType {
	ID_CARD, PASSPORT, OTHER
}
