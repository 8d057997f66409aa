/*
 * Adds a window lock to the base page: startActivityForResultFadeIn sets it and onResume clears
 * it, so callers can check isWindowLocked and drop repeated taps while another page opens. Back
 * presses go through back(), which subclasses can override.
 */
package com.velralio.payment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 支付页基类：onCreate 依次调用 initLocalData、initContentView、requestServerData。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	// 跳转进行中时锁定窗口，防止重复点击
	private boolean windowLocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Local data is read before the views are built, and server requests start last, once both
		// exist.
		initLocalData(savedInstanceState);
		initContentView();
		requestServerData();
	}

	public abstract void initLocalData(Bundle savedInstanceState);

	public abstract void initContentView();

	public abstract void requestServerData();

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, including the return from a page opened by
		// startActivityForResultFadeIn, which unlocks taps again.
		windowLocked = false;
	}

	public boolean isWindowLocked() {
		return windowLocked;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		// Routing the back key through back() lets one override cover both the key and explicit
		// back() calls.
		back();
	}

	public void back() {
		finish();
	}

	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		windowLocked = true;
		startActivityForResult(intent, requestCode);
		// Sets the fade in and fade out transition right after the new page is started.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
