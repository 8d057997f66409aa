package com.velralio.framework.net.error;

import android.content.Context;

public class ErrorTipMsgHelper {

    private Context context;
    
    public ErrorTipMsgHelper(Context context){
        this.context = context;
    }
    
    /**
     * Gets the tip message for an error code; no code is mapped yet, so this returns null.
     * @param errorCode the error code, see {@link ErrorCode}.
     * @return the corresponding tip message.
     */
    public String getErrorTipMsg(int errorCode){
        String tipMsg = null;
        // Add codes as cases that assign tipMsg; unmatched codes fall to default and stay null.
        switch(errorCode){
        default :
            
        }
        return tipMsg;
    }
    
}
