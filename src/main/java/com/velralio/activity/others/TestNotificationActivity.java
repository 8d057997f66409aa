/*
 * Shows the "title" and "json" string extras of its launch intent in two text views and does
 * nothing else.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dp.android.elong.R;

public class TestNotificationActivity extends Activity
{
	public TextView textview;
	public TextView textview1;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_notification);
        textview = (TextView)findViewById(R.id.text_content);
        textview1 = (TextView)findViewById(R.id.text_content_1);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent.
        String string= intent.getStringExtra("title");
        textview.setText(string);
        String str = intent.getStringExtra("json");
        textview1.setText(str);
    }
}
