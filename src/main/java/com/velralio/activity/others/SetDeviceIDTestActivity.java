/*
 * Test screen for overriding the device ID. The field starts with the value from
 * Utils.getDeviceID. Confirm stores the trimmed, non-empty input under custom_device_id in the
 * custom_user_device_id preferences, and cancel stores an empty string there. The title shows the
 * current ID. Clicks on every registered view arrive in onClick.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;

/**
 * 设置deviceID的测试页面
 * 
 */
public class SetDeviceIDTestActivity extends BaseActivity
{
    private EditText text;
	private SharedPreferences prefs;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.setdeviceidtest_layout);

        text = (EditText) findViewById(R.id.input_value_text);
        text.setHint("输入deviceID");
        text.setText(Utils.getDeviceID(this));
        // Mode 0 is MODE_PRIVATE; onClick reopens the same file before each write.
        prefs = this.getSharedPreferences("custom_user_device_id", 0);
        findViewById(R.id.bottom_popup_confirm).setOnClickListener(this);
        findViewById(R.id.htmlurltestlayout).setOnClickListener(this);
        findViewById(R.id.bottom_popup_cancel).setOnClickListener(this);
        findViewById(R.id.bottom_popup_layout).setOnClickListener(this);
        findViewById(R.id.bottom_popup_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
        case R.id.bottom_popup_cancel:{
        	prefs = this.getSharedPreferences("custom_user_device_id", Activity.MODE_PRIVATE);
        	// Writes an empty string rather than removing the key, then closes the screen.
        	prefs.edit().putString("custom_device_id", "").apply();
        	Toast.makeText(this, "已重置deviceid", Toast.LENGTH_SHORT).show();
        	finish();
        	break;
        }
        
        case R.id.bottom_popup_title:{
        	// Shows the ID that Utils.getDeviceID gives right now, which may differ from the
        	// stored override.
        	Toast.makeText(this, Utils.getDeviceID(this), Toast.LENGTH_LONG).show();
        	break;
        }
        case R.id.bottom_popup_confirm:{
        	// The input is trimmed before the check, so "  " becomes "" and gets the error toast
        	// while the screen stays open.
        	String putId = text.getText().toString().trim();
        	if(!Utils.isEmptyString(putId)){
	        	prefs = this.getSharedPreferences("custom_user_device_id", Activity.MODE_PRIVATE);
	        	prefs.edit().putString("custom_device_id", putId).apply();
	        	// The toast says the new ID takes effect on the next launch; this screen changes
	        	// only the stored value.
	        	Toast.makeText(this, "设置成功，下次启动生效，deviceid = "+putId, Toast.LENGTH_LONG).show();
	        	finish();
        	}else{
        		Toast.makeText(this, "别闹，deviceid不能为空", Toast.LENGTH_SHORT).show();
        	}
        	            
            break;
        }

        // Clicks on these containers are consumed and do nothing.
        case R.id.bottom_popup_layout:
        case R.id.htmlurltestlayout:{
        	break;
        }
        
        }
    }
}
