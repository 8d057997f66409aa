/*
 * Builds Baidu map marker options and route overlays, and picks a zoom level from a distance. Each
 * marker factory except createDTZ renders a View to a bitmap descriptor, records it in the shared
 * BITMAP_LIST, and tags the marker's extra-info Bundle with an OVERLAY_TYPE_* value under
 * OVERLAY_TYPE_KEY, so a click handler can tell marker kinds apart. recycleMarkers frees every
 * recorded descriptor at once, so it belongs after those markers are gone from the map. The class
 * also checks whether the Baidu Maps app is installed.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.velralio.utils.bdmapoverlay.DrivingRouteOverlay;
import com.velralio.utils.bdmapoverlay.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class BDMapUtils
{
	/**
	 * Holds every descriptor made by the tagged marker factories until recycleMarkers recycles and
	 * empties it; being static, it keeps growing across all maps and screens until then.
	 */
	public static final List<BitmapDescriptor> BITMAP_LIST = new ArrayList<>();
	/**
	 * Fixed z-index given to destination markers so they stack above hotel markers created with a
	 * smaller zIndex.
	 */
	public static final int DESTINATION_ZINDEX = 10000;
	public static final String OVERLAY_TYPE_KEY = "OverlayType";
	public static final int OVERLAY_TYPE_DESTINATION = 1;
	public static final int OVERLAY_TYPE_HOTELITEM = 2;
	public static final int OVERLAY_TYPE_HOTELDETAILS = 3;
	public static final int OVERLAY_TYPE_NORMAL = 4;

	/**
	 * 创建酒店列表覆盖物
	 * @param llPoint 覆盖物位置
	 * @param view 视角的控件
	 * @param zIndex z轴索引
	 */
	public static final OverlayOptions createHotelItemOverlay(LatLng llPoint, View view, int zIndex)
	{
	    BitmapDescriptor b = BitmapDescriptorFactory.fromView(view);
	    if(BITMAP_LIST != null)
	    	BITMAP_LIST.add(b);
	    // The Bundle lets a marker click listener read OVERLAY_TYPE_KEY and get
	    // OVERLAY_TYPE_HOTELITEM back for this kind of marker.
	    Bundle bd = new Bundle();
	    bd.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_HOTELITEM);
	    OverlayOptions option = new MarkerOptions().position(llPoint).icon(b).zIndex(zIndex).extraInfo(bd);
		return option;
	}

	/**
	 * 创建酒店详情覆盖物
	 * @param llPoint 覆盖物位置
	 * @param view 视角的控件
	 */
	public static final OverlayOptions createHotelDetailsOverlay(LatLng llPoint, View view)
	{
	    BitmapDescriptor b = BitmapDescriptorFactory.fromView(view);
	    if(BITMAP_LIST != null)
	    	BITMAP_LIST.add(b);
	    Bundle bd = new Bundle();
	    bd.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_HOTELDETAILS);
	    OverlayOptions option = new MarkerOptions().position(llPoint).icon(b).extraInfo(bd);
		return option;
	}

	/**
	 * 创建目的地覆盖物
	 * @param llPoint 目的地位置
	 * @param view 视角的控件
	 */
	public static final OverlayOptions createDestinationOverlay(LatLng llPoint, View view)
	{	
	    // A null position returns null before any bitmap is created, so nothing is added to
	    // BITMAP_LIST; callers must handle a null result.
	    if (llPoint == null){  
	        return null;  
	    }  
	    BitmapDescriptor b = BitmapDescriptorFactory.fromView(view);
	    if(BITMAP_LIST != null)
	    	BITMAP_LIST.add(b);
	    Bundle bd = new Bundle();
	    bd.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_DESTINATION);
	    // Uses DESTINATION_ZINDEX instead of a caller-supplied value.
	    OverlayOptions option = new MarkerOptions().position(llPoint).icon(b).zIndex(DESTINATION_ZINDEX).extraInfo(bd);
		return option;
	}
	
	/**
	 * 创建自定义的覆盖物
	 * @param llPoint 要标记的位置
	 * @param title 覆盖物标题
	 * @param view 视角的控件
	 */
	public static final OverlayOptions createCustumizeOverlay(String title, LatLng llPoint, View view){
	    BitmapDescriptor b = BitmapDescriptorFactory.fromView(view);
	    if(BITMAP_LIST != null)
	    	BITMAP_LIST.add(b);
	    Bundle bd = new Bundle();
	    bd.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_NORMAL);
	    OverlayOptions option = new MarkerOptions().position(llPoint).title(title).icon(b).extraInfo(bd);
		return option;
	}
	
	/**
	 * Unlike the other factories, this marker gets no type Bundle and its descriptor is not added
	 * to BITMAP_LIST, so recycleMarkers never recycles it.
	 */
	public static final OverlayOptions createDTZ(LatLng llPoint, View view)
	{
		BitmapDescriptor b = BitmapDescriptorFactory.fromView(view);
	    OverlayOptions option = new MarkerOptions().position(llPoint).icon(b);
		return option;
	}
	
	/**
	 * 释放内存
	 */
	public static final void recycleMarkers()
	{
		if(BITMAP_LIST != null)
		{
			// Null entries are skipped, and the list is cleared afterwards so a second call does
			// not recycle the same descriptors again.
			for(BitmapDescriptor b : BITMAP_LIST)
			{
				if(b!=null)
					b.recycle();
			}
			
			BITMAP_LIST.clear();
		}
	}
	
	public static boolean isInstallBaiduApp(Context context)
	{
		boolean isInstall = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		// Linear scan of all installed packages for an exact package-name match; it stops at the
		// first hit.
		for (PackageInfo packInfo: packinfos) 
		{
			if ("com.baidu.BaiduMap".equals(packInfo.packageName)) 
			{
				isInstall = true;
				break;
			}
		}
		
		return isInstall;
	}
	
	/**
	 * 创建驾车路线
	 */
	public static final DrivingRouteOverlay createDrivingRouteOverlay(BaiduMap baiduMap, DrivingRouteLine routeLine)
	{
		// The overlay is returned with its route set; nothing here draws it on the map.
		DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(baiduMap);
		routeOverlay.setData(routeLine);
		return routeOverlay;
	}
	
	/**
	 * 创建步行路线
	 */
	public static final WalkingRouteOverlay createWalkingRouteOverlay(BaiduMap baiduMap, WalkingRouteLine routeLine)
	{
		WalkingRouteOverlay routeOverlay = new WalkingRouteOverlay(baiduMap);
		routeOverlay.setData(routeLine);
		return routeOverlay;
	}
	
	/**
	 * 根据距离获取放大的倍数
	 * @param distance 单位：m
	 */
    public static int getZoomLevelFromDistance(double distance){
        // Each band's upper bound is inclusive: 1000 m gives 15, 1500 m gives 14, 30000 m gives 9.
        // Distances at or below 500, including zero and negatives, give 16; NaN fails every
        // comparison and falls through to 9.
        if (distance <= 500){	//  (~500]
        	return 16;
        }
        else if (distance > 500 && distance <= 1000){	//  (500~1000]
        	return 15;
        }
        else if (distance > 1000 && distance <= 2000){	//  (1000~2000]
        	return 14;
        }
        else if (distance > 2000 && distance <= 5000){	//  (2000~5000]
        	return 13;
        }
        else if (distance > 5000 && distance <= 10000){	//  (5000~10000]
        	return 12;
        }
        else if (distance > 10000 && distance <=20000){	//  (10000~20000]
        	return 11;
        }
        else if (distance > 20000 && distance <=25000){	//  (20000~25000]
        	return 10;
        }
        else {		//  (25000~)
        	return 9;
        }
    }   

}
