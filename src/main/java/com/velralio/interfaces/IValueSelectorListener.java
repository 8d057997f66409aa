package com.velralio.interfaces;

/**
 * The same listener as com.velralio.taoflight.interfaces.IValueSelectorListener, under the name the
 * app's callers import.
 */
public interface IValueSelectorListener extends com.velralio.taoflight.interfaces.IValueSelectorListener
{
}
