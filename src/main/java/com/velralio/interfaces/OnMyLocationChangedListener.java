/*
 * Callback that receives a location update as a Baidu BDLocation.
 */
package com.velralio.interfaces;

import com.baidu.location.BDLocation;

public interface OnMyLocationChangedListener
{
    void onMyLocationChanged(BDLocation location);
}
