package com.dp.android.elong.xiaomi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Login through a Xiaomi account. No Xiaomi account service is part of this build, so the page
 * closes at once without a result, which LoginActivity treats as no login.
 */
public class XiaoMiLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
