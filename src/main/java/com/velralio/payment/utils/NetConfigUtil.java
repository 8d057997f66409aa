/*
 * Holds one static listener and fires its initCallback when initNetConfig runs; a later
 * registration replaces the earlier one, and with none set the call does nothing.
 */
package com.velralio.payment.utils;

/**
 * net_config 初始化回调
 */
public class NetConfigUtil {

    private static NetConfigInitListener mListener;

    public static void setNetConfigInitListener(NetConfigInitListener listener) {
        mListener = listener;
    }

    public static void initNetConfig(){
        if(mListener!=null){
            mListener.initCallback();
        }
    }

    public interface NetConfigInitListener {
        void initCallback();
    }
}
