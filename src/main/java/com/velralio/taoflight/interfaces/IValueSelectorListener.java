/*
 * Callback that reports a chosen value, tagged with an integer id.
 */
package com.velralio.taoflight.interfaces;

public interface IValueSelectorListener {
    void onValueSelected(int id,  Object... value);
}
