/*
 * Parses in-app links with a query such as patha=package/Page&paramsa={json} and opens the page
 * they name. isNewUrlJump is a quick test on the query keys. jump calls getParams to split and
 * URL-decode the query into Params, classifies patha with getJumpType, and for page targets checks
 * Route by reflection before jumpToPage builds the plugin intent. Failures are logged through
 * LogWriter as URLJ_Exception and reported as a false return rather than thrown. isNeedFastRun
 * separately reads a needfast flag from the same kind of link.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.communication.Route;
import com.velralio.utils.MVTTools;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * app连接配置策略
 */
public class UrlJump{
	private static final String Tag = "UrlJump";
	
	/**
	 * The whole URL is split on "&" and each piece is decoded, stopping at the first one that
	 * starts with needfast. The result is true only for a needfast=true piece, case-insensitive
	 * through Boolean.valueOf. Because the part before the first "&" still carries the scheme and
	 * path, a needfast key placed first in the query is not matched.
	 */
	public static boolean isNeedFastRun(String url){
		boolean needFast = false;
		
		if(url != null){

			String[] urlOut = url.split("&");
			for (String string : urlOut) {
				try {
					string = java.net.URLDecoder.decode(string, "UTF-8");
					if (string.startsWith("needfast")) {
						String[] keyValue = string.split("=");
						if (keyValue.length == 2) {
							needFast = Boolean.valueOf(keyValue[1]);
						}
						break;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					break;
				}
			}
			
		}
		
		return needFast;
	}
	
	
	/**
	 * Returns true only when the target was found and the page or service call succeeded; any
	 * runtime exception is caught and printed, giving false.
	 */
	public static boolean jump(Context context, String url){
		boolean bReturn = false;
		try{
			Params params = getParams(url);
			if(params == null){
				LogWriter.logException(Tag,0,new URLJ_Exception("url:"+url+" is not understand"));
			}
			else {
				JumpType jumpType = getJumpType(params.patha);
				switch (jumpType) {
				case toService:
				
					String[] temp;
					try {
						// split cannot throw here because getJumpType already returned a
						// non-unknown type for this non-null patha.
						temp = params.patha.split("/");
					} catch (Exception e) {
						LogWriter.logException(Tag,0,new URLJ_Exception(e.getMessage()));
						break;
					}
					if(temp.length != 2){
						LogWriter.logException(Tag,0,new URLJ_Exception("patha format is wrong. patha is:"+params.patha));
						break;
					}
					if(!temp[0].equals("service")){
						LogWriter.logException(Tag,0,new URLJ_Exception("patha is not a service. patha is:"+params.patha));
						break;
					}
					String serviceName = temp[1];
					if(isHasThisService(serviceName)){
						if(reqService(serviceName)){
							bReturn = true;
						}
					}
					else {
						LogWriter.logException(Tag,0,new URLJ_Exception("service:"+serviceName+"is not config"));
					}
					
					break;
				case toPage:
					
					String[] temp2;
					try {
						temp2 = params.patha.split("/");
					} catch (Exception e) {
						LogWriter.logException(Tag,0,new URLJ_Exception(e.getMessage()));
						break;
					}
					if(temp2.length != 2){
						LogWriter.logException(Tag,0,new URLJ_Exception("patha format is wrong. patha is:"+params.patha));
						break;
					}
					String packageName = temp2[0];
					String page = temp2[1];
					if(isHasThisPage(packageName, page)){
						// The of value is copied to MVTTools.OF before starting the page, and only
						// when the page exists, so failed lookups leave the previous value.
						if(params.of!=null)
							MVTTools.OF = params.of;
						if(jumpToPage(context,packageName, page, params.paramsa)){
							bReturn = true;
						}
					}
					else {
						LogWriter.logException(Tag,0,new URLJ_Exception("package:"+packageName+" | page:"+page+" is not found Exception"));
					}
					
					break;
				case unknown:
					
					break;
				}
			
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return bReturn;
	}
	
	/**
	 * The query must be the only text after a single "?", and exactly two of its pieces may start
	 * with patha or mv. Example: "?patha=com.a/P&mv=1" counts 2 and passes; "?patha=com.a/P"
	 * counts 1 and fails. Matching is by prefix, so any key beginning with mv also counts.
	 */
	public static boolean isNewUrlJump(String url){
		boolean bReturn =false;
		if(url != null && url.startsWith("elong://")){
			String[] temp = url.split("\\?");
			if(temp.length==2){
				String[] params = temp[1].split("&");
				int count = 0;
				for (String string : params) {
					if(string.startsWith("patha")){
						count++;
					}else if(string.startsWith("mv")){
						count++;
					}
				}
				if(count == 2)
					bReturn = true;
			}
		}
		return bReturn;
	}
	
	/**
	 * Decoded query values; each field stays null when its key is absent, and a repeated key keeps
	 * the last value.
	 */
	public static class Params {
		public String patha = null;
		public String paramsa = null;
		public String mv = null;
		public String callbackf = null;
		public String of=null;
	}
	
	/**
	 * The message constructors add a fixed "---URLJ---" prefix so these entries are easy to find
	 * in the crash log.
	 */
	public static class URLJ_Exception extends Exception
	{
	  private static final long serialVersionUID = -3183947604327982186L;

	  public URLJ_Exception() {
	  }

	  public URLJ_Exception(String detailMessage) {
	    super("---URLJ---" + detailMessage);
	  }

	  public URLJ_Exception(String detailMessage, Throwable throwable) {
	    super("---URLJ---" + detailMessage, throwable);
	  }

	  public URLJ_Exception(Throwable throwable) {
	    super(throwable);
	  }
	}
	
	
	 /**
     * 跳转类型
     */
    public enum JumpType{
    	toService,
    	toPage,
    	unknown
    }
    
    /**
     * Any format problem is thrown as URLJ_Exception, logged, and turned into a null return. Each
     * piece is split on "&" before it is decoded, and after decoding it is split only at the first
     * "=". Example: "paramsa=%7B%22k%22%3A%22a%3D1%22%7D" decodes to paramsa={"k":"a=1"}, so
     * paramsa becomes {"k":"a=1"} with its inner "=" kept. Pieces matching no known prefix are
     * ignored.
     */
    private static Params getParams(String url){
		Params params = null;
		
		try{
			params = new Params();
			String tempKey;
			if(url == null)
				throw new URLJ_Exception();
			else 
				tempKey = "elong://";
			if(url.startsWith(tempKey)){
				String[] temp = url.split("\\?");
				
				if(temp.length != 2)
					throw new URLJ_Exception();
				
				String[] arg = temp[1].split("&");
				for (String string : arg) {
					if(string.startsWith("patha")){
						
						String[] temp2 = java.net.URLDecoder.decode(string, "UTF-8").split("=", 2);
						if(temp2.length!=2)
							throw new URLJ_Exception();
						else{
							params.patha = temp2[1];
						}
						
					}else if(string.startsWith("paramsa")){
						
						String[] temp2 = java.net.URLDecoder.decode(string, "UTF-8").split("=", 2);
						if(temp2.length!=2)
							throw new URLJ_Exception();
						else{
							params.paramsa = temp2[1];
						}
						
					}else if(string.startsWith("mv")){
						
						String[] temp2 = java.net.URLDecoder.decode(string, "UTF-8").split("=", 2);
						if(temp2.length!=2)
							throw new URLJ_Exception();
						else{
							params.mv = temp2[1];
						}
						
					}else if(string.startsWith("callbackf")){
						
						String[] temp2 = java.net.URLDecoder.decode(string, "UTF-8").split("=", 2);
						if(temp2.length!=2)
							throw new URLJ_Exception();
						else{
							params.callbackf = temp2[1];
						}
						
					}else if(string.startsWith("of")){	
						String[] temp2 = java.net.URLDecoder.decode(string, "UTF-8").split("=", 2);
						if(temp2.length!=2)
							throw new URLJ_Exception();
						else{
							params.of = temp2[1];
						}
					}
				}
			}
			else {
				throw new URLJ_Exception();
			}
		}catch(UnsupportedEncodingException e){
			LogWriter.logException(Tag,0,new URLJ_Exception(e));
			params = null;
		}catch(URLJ_Exception e){			
			LogWriter.logException(Tag,0,new URLJ_Exception("url:"+url+" can not analysis"));
			params = null;
		}
		
		return params;
	}
    
    /**
     * 获取跳转类型
     */
    private  static JumpType getJumpType(String path){
    	if(path == null){
    		return JumpType.unknown;
    	}
		try{
			JumpType jumpType = JumpType.unknown;
			String[] temp = path.split("/");
			if(temp.length != 2){
				jumpType = JumpType.unknown;
			}
			else{
				if(temp[0].equals("service")){
					jumpType = JumpType.toService;
				}
				else if(temp[0].startsWith("com.")){
					jumpType = JumpType.toPage;
				}
			}
			return jumpType;
		}catch(Exception e){
			LogWriter.logException(Tag,0,new URLJ_Exception("exception is: "+e.getMessage()+" | path is: "+path));
			return JumpType.unknown;
		}
		
	}
    
    private static boolean isHasThisService(String serviceName){
    	boolean bReturn = false;
		
		return bReturn;
    }
    
    private static boolean reqService(String serviceName){
    	boolean bReturn = false;
		
		return bReturn;
    }
    
    /**
     * Route's isHasThisPage is looked up and invoked reflectively as a static method; any failure,
     * including a null result, is logged and reported as false.
     */
    private static boolean isHasThisPage(String packageName,String page){
    	boolean bReturn = false;
    	try {
			Class<?> clazz = Class.forName("com.velralio.communication.Route");
			Method method = clazz.getMethod("isHasThisPage", String.class,String.class);
			bReturn = (Boolean) method.invoke(null, packageName,page);
		} catch (Exception e) {
			LogWriter.logException(Tag,0,new URLJ_Exception(e.getMessage()));
		}
		
		return bReturn;
    }
    
    /**
     * Each top-level key of paramsa is looked up in Route. Keys of type string become String
     * extras, keys of other known types are skipped, and a key with no type aborts before
     * startActivity. Example: {"id":"5"} with id typed string adds extra id="5". A paramsa that is
     * not a JSON object throws and is caught, giving false.
     */
    private static boolean jumpToPage(Context context,String packageName,String page, String paramsa){
    	boolean bReturn = false;
    	
    	try {
			Intent intent = Mantis.getPluginMainIntent(context, packageName, page);
			
			// A link without paramsa opens the page without extras.
			JSONObject json = paramsa == null ? new JSONObject() : JSON.parseObject( paramsa );
			for (String key : json.keySet()) {
				com.velralio.communication.entity.Params.Type type = Route.getParamType(packageName, page, key);
				if(type != null){
					switch (type) {
					case string:
						String value = json.getString(key);
						intent.putExtra(key, value);
						break;
					default:
						break;
					}
				}
				else {
					LogWriter.logException(Tag,0,new URLJ_Exception("packageName:"+packageName+" | page:"+page+" | key:"+key+" 's type is null" ));
					return bReturn;
				}
			}
			context.startActivity(intent);
			
			bReturn = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    	return bReturn;
    }
}
