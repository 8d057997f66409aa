package com.velralio.payment.utils;

/**
 * Asks the implementer for the list position that a section letter maps to.
 */
public interface LetterSelectedListener {
	public int getPositionForSection(String letter);
}
