/*
 * Holds one static, process-wide callback that supplies the intent for resetting a CA password.
 * Callers read it through getCAPwdClient, which never returns null.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.content.Intent;

public class CAPwdResetClientUtil {
    /**
     * ca密码重置回调
     */
    public static interface CAPwdResetClient{
        public Intent getCAPwdIntent(Activity context);
    }
    
    private static CAPwdResetClient cAPwdClient;

    public static void setCAPwdClient(CAPwdResetClient cAPwdClient) {
        CAPwdResetClientUtil.cAPwdClient = cAPwdClient;
    }
    
    /**
     * Returns the registered client, or a client that supplies no intent if none is set.
     */
    public static CAPwdResetClient getCAPwdClient() {
        if(cAPwdClient != null){
            return cAPwdClient;
        }else{
            // A new anonymous fallback is created on each call while none is registered, and its
            // null intent tells callers there is no reset screen.
            return new CAPwdResetClient() {
                @Override
                public Intent getCAPwdIntent(Activity context) {
                    return null;
                }
            };
        }
    }
}
