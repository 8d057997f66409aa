/*
 * Edits a URL kept under "url" in the "xiechen" preferences. Confirm writes the field's text as
 * typed and closes, and cancel only closes.
 */
package com.velralio.activity.others;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;

/**
 * 携程活动链接地址
 *
 */

public class XieChenUrlSettingActivity extends BaseActivity
{
    private EditText text;

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.htmlurltest_layout);
        text = (EditText)findViewById(R.id.input_value_text);
        // The stored URL, or the default when none is stored, appears only as a hint, so the field
        // starts empty.
        String temp=getApplicationContext().getSharedPreferences("xiechen", Context.MODE_PRIVATE).getString("url", "http://www.travel.example");
        text.setHint(temp);
        findViewById(R.id.bottom_popup_confirm).setOnClickListener(this);
        findViewById(R.id.bottom_popup_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        case R.id.bottom_popup_confirm:
            String input=text.getText().toString();
             // No empty check: confirming an empty field stores "", and because the default
             // applies only when the key is missing, the hint stays empty afterwards.
             getApplicationContext().getSharedPreferences("xiechen", Context.MODE_PRIVATE).edit().putString("url", input).apply();
            finish();
            break;
        case R.id.bottom_popup_cancel:
            finish();
            break;

        }

    }
}
