/*
 * Test screen for the Echat service address kept as echatServiceIp in the ECHAT_IP preferences.
 * initContentView fills the field from the stored value, and confirm saves the trimmed input
 * before closing.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.Globals;
import com.dp.android.elong.R;
import com.velralio.utils.StringUtils;

/**
 * 设置Echat服务IP的测试页面
 *
 */
public class SetEchatIpTestActivity extends BaseActivity
{

    private EditText text;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.layout_test_set_echat_ip);

        text = (EditText) findViewById(R.id.input_value_text);
        // Reads through Globals.getContext(), with an empty string when nothing is stored.
        String echatIp = Globals.getContext().getSharedPreferences("ECHAT_IP", 0).getString("echatServiceIp", "");
        if (StringUtils.isEmpty(echatIp)) {
            // The sample host is only a hint, so confirming the untouched field saves nothing.
            text.setHint("im.travel.example");
        } else {
            text.setText(echatIp);
            // Puts the cursor after the existing text.
            text.setSelection(echatIp.length());
        }
        findViewById(R.id.bottom_popup_confirm).setOnClickListener(this);
        findViewById(R.id.htmlurltestlayout).setOnClickListener(this);
        findViewById(R.id.bottom_popup_cancel).setOnClickListener(this);
        findViewById(R.id.bottom_popup_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
        case R.id.bottom_popup_confirm:{
            String putip = text.getText().toString();
            // The check runs on the untrimmed text, so input of only spaces passes it and is
            // stored as an empty string.
            if (!StringUtils.isEmpty(putip)) {
                SharedPreferences prefs = Globals.getContext().getSharedPreferences("ECHAT_IP", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("echatServiceIp", putip.trim());
                editor.apply();
            }
            // Closes whether or not anything was saved.
            finish();
            break;
        }

        // Taps on the popup body are ignored so the screen stays open.
        case R.id.bottom_popup_layout:{

            break;
        }

        case R.id.htmlurltestlayout:
        case R.id.bottom_popup_cancel:{
            finish();
            break;
        }

        }
    }
}
