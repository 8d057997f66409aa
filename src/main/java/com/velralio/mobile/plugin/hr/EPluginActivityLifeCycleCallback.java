/*
 * Callback contract with one method per Activity lifecycle stage; each method receives a class
 * name string and the Activity instance.
 */
package com.velralio.mobile.plugin.hr;

import android.app.Activity;

public interface EPluginActivityLifeCycleCallback {
	void onCreate(String classname, Activity a);

	void onStart(String classname, Activity a);

	void onResume(String classname, Activity a);

	void onPause(String classname, Activity a);

	void onStop(String classname, Activity a);

	void onDestroy(String classname, Activity a);

	void onRestart(String classname, Activity a);

}
