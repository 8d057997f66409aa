/*
 * Shows the home tab: on creation it only inflates R.layout.tab_home, and it keeps no state and
 * handles no input.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;

import com.dp.android.elong.R;

/**
 * 首页Tab：首页内容所在的容器（R.id.homeContainer）
 */
public class TabHomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
	}
}
