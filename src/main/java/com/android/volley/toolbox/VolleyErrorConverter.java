package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.velralio.framework.net.error.NetFrameworkError;

/**
 * Convert a volley error to our defined error.
 * @see VolleyError
 */
public class VolleyErrorConverter {
    /**
     * Convert {@link VolleyError} to our defined error.
     * @param errorObj the volley error to convert
     * @return the converted error carrying the matching error code
     */
    public static NetFrameworkError convert(VolleyError errorObj){

        // Stays -1 for any error type not matched below.
        int errorCode = -1;

        // Subclasses must be tested before their parents, e.g. NoConnectionError before
        // NetworkError, or they get the parent's code.
        if(errorObj instanceof ServerError){
            errorCode = 200;
        }else if(errorObj instanceof TimeoutError){
            errorCode = 102;
        }else if(errorObj instanceof NoConnectionError){
            errorCode = 101;
        }else if(errorObj instanceof NetworkError){
            errorCode = 100;
        }else if(errorObj instanceof ParseError){
            errorCode = 301;
        }else if (errorObj instanceof AuthFailureError){
            errorCode = 201;
        }

        // A null errorObj gets -1 and then throws here on getMessage.
        NetFrameworkError err = new NetFrameworkError(errorObj.getMessage(), errorObj, errorCode);
        return err;
    }
}
