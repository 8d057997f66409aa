/*
 * A final class with no fields, constructors or methods declared.
 */
package com.velralio.mobile.plugin.hr;

public final class EPluginRecorder {
}
