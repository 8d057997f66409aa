/*
 * Properties with one extra field, unauto, preset to the string "unauto".
 */
package com.velralio.android.tracelessdot.entity.properties;

/**
 * 手动属性
 *
 */
public class ManualProperties extends Properties {

	public String unauto = "unauto";

}
