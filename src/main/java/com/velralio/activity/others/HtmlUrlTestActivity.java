/*
 * Debug screen with one address field: the confirm button opens the trimmed address in
 * WebViewActivity under the "url" extra, and either button closes the screen.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dp.android.elong.R;

/**
 * Debug page: opens the typed address in WebViewActivity.
 */
public class HtmlUrlTestActivity extends Activity implements View.OnClickListener {

    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htmlurltest_layout);
        text = (EditText) findViewById(R.id.input_value_text);
        findViewById(R.id.bottom_popup_confirm).setOnClickListener(this);
        findViewById(R.id.bottom_popup_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_popup_confirm) {
            String url = text.getText().toString().trim();
            // An empty or all-blank entry starts nothing, but the screen still closes.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
        // Reached for both buttons, so cancel simply leaves and confirm leaves after starting the
        // page.
        finish();
    }
}
