package com.velralio.ui;

import android.app.Activity;

/** Page of the test plugin stubs/server/data/plugin/myelong: the recent-orders page the SMS dialog opens. */
public class MyElongRecentOrdersActivity extends Activity {
}
