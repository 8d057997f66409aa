/*
 * Turns raw response bytes into an IResponse chosen by the requested class. StringResponse wraps
 * the text, any BaseResponse subclass is built by fastjson, and JSONObjectResponse holds the
 * parsed JSON value. Any other class yields null.
 */
package com.velralio.framework.netmid.parser;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.JSONObjectResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class ParseUtils {

    public static IResponse parse(Class<?> beanClass, byte[] data){
        IResponse resp = null;
        if(beanClass == StringResponse.class){
            resp = new StringResponse();
            // The bytes are decoded with the platform default charset, here and in both branches
            // below.
            resp.setContent(new String(data));
        }else if( BaseResponse.class.isAssignableFrom(beanClass) ){
            resp = (IResponse)JSON.parseObject(new String(data),beanClass);
        }else if (beanClass == JSONObjectResponse.class) {
            resp = new JSONObjectResponse();
            resp.setContent(JSON.parse(new String(data)));
        }
        return resp;
    }



}
