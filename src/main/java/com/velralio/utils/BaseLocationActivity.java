/*
 * Base screen that wires Baidu location updates into the OnMyLocationChangedListener callback.
 * onCreate builds and configures a LocationClient and, if mNeedLocate is already true, registers
 * mLocationListener. After that, onResume starts location requests, and onPause stops them and
 * unregisters the listener. Each fix is stored in location before onMyLocationChanged is called. A
 * LocateHelper made by genhelper follows the pause, resume and save-state calls.
 */
package com.velralio.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.Globals;
import com.dp.android.elong.R;
import com.velralio.interfaces.OnMyLocationChangedListener;

public abstract class BaseLocationActivity extends BaseActivity implements OnMyLocationChangedListener
{
	/**
	 * Read in onCreate, onPause and onResume; a subclass must set it before super.onCreate runs,
	 * or location is never started.
	 */
	public boolean mNeedLocate = false;
	/**定位客户端*/
	public LocationClient mLocationClient;
	/** 定位结果对象 */
	public BDLocation location;
	protected LocateHelper mLocateHelper;
	public static final String PROD_NAME = "Sample_travel_locate";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The options have to be applied before the client is used, hence initLocationClient right
		// after construction.
		mLocationClient = new LocationClient(Globals.getContext());
		initLocationClient();
		if (mNeedLocate)
		{
			mLocationClient.registerLocationListener(mLocationListener);// 注册定位监听接口
		}
		mLocateHelper = genhelper(mNeedLocate);
	}
	
	/**
	 * 检查有没有打开gps
	 * @param needAllGps 是否需要高精度定位
	 * @return
	 */
	public boolean checkGPSOn(boolean needAllGps)
	{
		// When the check fails, a dialog is shown and false comes back at once, without waiting
		// for the user; the settings button only opens the system location settings screen.
		if(!LocateHelper.gpsIsOpen(this, needAllGps))
		{
			new AlertDialog.Builder(this)
					.setTitle("温馨提示").setMessage("定位服务尚未开启，请到\u201C设置\u201D中开启相关选项")
					.setPositiveButton("设置", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int whichButton)
						{
							// 使用intent调用系统提供的相应设置屏幕，在这里是用于GPS设置
							Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(intent);
							dialog.dismiss();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dialog.dismiss();
						}
					}).show();
			return false;
		}
		
		return true;
	}

	/**百度api的监听接口*/
	protected final BDLocationListener mLocationListener = new BDLocationListener()
	{

	    @Override
	    public void onReceiveLocation(BDLocation location)
	    {
	        // Null results are dropped, so location keeps the last good fix.
	        if(location == null)
	        	return;
	        
	        // The received location is kept in the location field and goes to onMyLocationChanged.
	        BaseLocationActivity.this.location = location;
	        BaseLocationActivity.this.onMyLocationChanged(location);
	    }
	};
	
	/**
	 * 创造一个helper
	 * @param enableLocate
	 * @return
	 */
	protected <T extends LocateHelper> T genhelper(boolean enableLocate){
		// The cast is unchecked and always builds a plain LocateHelper, so a subclass expecting a
		// LocateHelper subtype must override this.
		return (T) new LocateHelper(this, myBundle, enableLocate);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Relies on onCreate having set mLocateHelper.
		mLocateHelper.onSaveInstanceState(outState);
	}
	
	/**
	 * 停止地址定位
	 */
	protected void stopRequestLocation()
	{
		mLocationClient.stop();
		mLocationClient.unRegisterLocationListener(mLocationListener);
	}

	/**
	 * 开始获取地址定位，获取结果在mLocationListener内部
	 * 获取了定位结果，`onMyLocationChanged(BDLocation location)` 会回调
	 */
	protected void startRequestLocation()
	{
		mLocationClient.start();
		// The listener is registered again on every start because stopRequestLocation unregisters
		// it.
		if (mLocationClient != null && mLocationClient.isStarted())
		{
			mLocationClient.registerLocationListener(mLocationListener);
			mLocationClient.requestLocation();
		}
	}
	
	@Override
	protected void onPause()
	{
		if (mNeedLocate)
		{
			stopRequestLocation();
		}
		mLocateHelper.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		if (mNeedLocate)
		{
			startRequestLocation();
		}
		mLocateHelper.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		mLocationClient.unRegisterLocationListener(mLocationListener);
		super.onDestroy();
	}

	/**
	 * 初始化配置
	 */
	private void initLocationClient()
	{
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Asks for a new fix every 5000 ms while started, in bd09ll coordinates, with the address
		// and device direction included.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setProdName(getString(R.string.app_name));
		mLocationClient.setLocOption(option);
	}
}
