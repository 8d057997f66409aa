/*
 * Entry activity for incoming link intents. It runs a NASLib client hook, then tries UrlJump.jump
 * at once; if that fails, DelayRun waits in the background for Route to finish initializing and
 * makes one more attempt. The activity finishes itself on every path.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.baidu.appsearchlib.NASLib;
import com.velralio.communication.Route;
import com.velralio.utils.MVTTools;

public class UrlJumpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urljump_layout);
		try {
			NASLib.onclient(this);
		} catch (Exception e) {
			Log.e(this.getClass().getName(),e.getMessage());
		}
		Intent intent = getIntent();
		Uri uri = intent.getData();
		String action = intent.getAction();
		String scheme = intent.getScheme();
		if(uri!=null){
			// The channel is set to appstart for any intent with data, before the link is checked.
			MVTTools.setCH("appstart");
			if(UrlJump.isNewUrlJump(uri.toString())){
				boolean bLog = UrlJump.jump(UrlJumpActivity.this, uri.toString());
				if(!bLog){
					// The activity stays open during the retry, because DelayRun finishes it in
					// onPostExecute.
					DelayRun delayRun = new DelayRun(UrlJumpActivity.this,uri.toString());
					delayRun.execute();
				}else{
					finish();
				}
				
			}else{
				finish();
			}
		}else{
			
			
			finish();
			
		}
	}
	class DelayRun extends AsyncTask<Void, Void, Void>{
		private Activity context;
		private String url;
		public DelayRun(Activity context,String url){
			this.context = context;
			this.url = url;
		}
        @Override
        protected void onPreExecute() {
        }

        // 等待路由初始化完成后再跳转，最多等待10秒
        @Override
        protected Void doInBackground(Void... params) {
        	// Polls every 10 ms and gives up after about 10 s without jumping; the result of the
        	// retried jump is not checked.
        	long start = System.currentTimeMillis();
            while(true){
            	try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                if(Route.isInit()){
                    UrlJump.jump(context,url);
                    break;
                }
                
                // The timeout is checked after isInit, so a Route that becomes ready on the last
                // poll still gets the jump.
                if(System.currentTimeMillis() - start > 10000){
                	break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
        	// Runs on the UI thread once polling ends, whether or not the jump was made.
        	context.finish();
        }
    }

}
