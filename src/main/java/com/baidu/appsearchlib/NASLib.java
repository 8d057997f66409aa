/*
 * Records app-start and app-exit events for an app opened through a link, reporting each one as an
 * HTTP GET. onclient pulls selected query parameters and a timestamp from the launch Uri into
 * static fields. Through a lazily created singleton, it then reports a start event carrying the
 * time since that timestamp. A background thread polls once a second; once the package's process
 * leaves the foreground, it reports an exit event and clears the singleton so a later onclient
 * starts afresh. Every report joins fixed device and SDK fields, the event parameters and the
 * stored parameter string, and is sent on its own thread.
 */
package com.baidu.appsearchlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class NASLib {

	/**
	 * utf-8
	 */
	private static final String DEFAULT_ENCODING = "UTF-8";
	private static final long ONE_SECOND = 1000;

	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built object; the checker
	 * thread resets it to null when a session ends.
	 */
	private static volatile NASLib instance = null;
	
	private Context context = null;

	private ActivityManager activityManager;

	/**
	 * Time of the reported start; 0 means no session is open, which onAlive checks and
	 * onClientExit restores.
	 */
	private long lastCallTime = 0;

	private String packageName;
	
	private Thread checkThread;

	/**
	 * Built by onclient from the launch Uri and appended to every report; it is static, so it
	 * outlives the instance.
	 */
	private static String sRelpurl; // param string

	/**
	 * Start time read from the launch Uri, or 0 when it is absent or not a number.
	 */
	private static long ts_time; 
	
	/**
	 * Creates the instance on the first call only; later calls ignore their argument and return
	 * the existing one until the checker thread clears it.
	 */
	private static final NASLib getInstance(Activity context) {
		if (instance == null) {
			synchronized (NASLib.class) {
				if (instance == null) {
					instance = new NASLib(context);
				}
			}
		}
		return instance;
	}

	private NASLib(Activity context) {
		this.context = context;
	}

	public static void onclient(Activity context)
	{
		if(context!=null && context.getIntent() != null && context.getIntent().getData() != null)
		{
			onclient(context.getIntent().getData(),context);
		}

	}
	
	public static void onclient(Uri uri, Activity context) {
		
		if(context!=null && uri != null)
		{
			// Null when any KBAIDUKEYS entry is missing, so the next step falls back to an empty
			// string.
			sRelpurl = buildQueryString(getParamsfromUrlbykeys(uri.toString(),Arrays.asList(NASInfo.KBAIDUKEYS)));
			//get other params in url
			if(sRelpurl==null)
			{
				sRelpurl ="";
			}
			
			try
			{
				String ts_time_str = getParamfromUrlbykey(uri.toString(),NASInfo.KBAIDUTSKEY);
				// A 13-character value is cut to its first 10 characters, so 1234567890123 becomes
				// 1234567890; a non-numeric value throws and sets ts_time to 0.
				if(ts_time_str!=null && ts_time_str.length() ==13)
				{
					ts_time_str = ts_time_str.substring(0,10);
				}
				ts_time = (ts_time_str == null ? 0 : Long.valueOf(ts_time_str));	
			}catch (NumberFormatException nfe)
			{
				ts_time = 0;
			}
			
			String op = buildQueryString(getOpoParamsfromUrlbykeys(uri.toString(),Arrays.asList(NASInfo.KBAIDUOPOKEYS)));
		//get log para
			
			Log.i("DemoLog","sRelpurl : "+ sRelpurl.length() + " e: " + sRelpurl.equals(""));
			if(op!=null)
			{
				// Adds an ampersand only between non-empty parts; op is not null here because its
				// map always holds three entries.
				sRelpurl += (sRelpurl.equals("") ? "" : "&" ) + op;
			}
			
			// Every other name=value pair of the launch Uri is bundled into a single c_params
			// value.
			String outpar = buildQueryString(getParamsfromUrlWithoutkeys(uri.toString(),stringArrayMerge(NASInfo.KBAIDUKEYS, NASInfo.KBAIDUOPOKEYS)));
			//get out of nas params in url
			if(outpar!=null)
			{
				try{
					// Decoding twice, then encoding once, gives one level of encoding whether the
					// input arrived encoded once or twice: a%253Db decodes to a%3Db, then to a=b,
					// and encodes back to a%3Db.
					outpar = URLDecoder.decode(URLDecoder.decode(outpar,DEFAULT_ENCODING),DEFAULT_ENCODING); // make sure encode only once
					outpar = URLEncoder.encode(outpar, DEFAULT_ENCODING);
					sRelpurl += (sRelpurl.equals("") ? "" : "&" ) + NASInfo.KBAIDUREMAINPARAMS + "=" + outpar;
					String ts_time_str = getParamfromUrlbykey(uri.toString(),NASInfo.KBAIDUTSKEY);
					if(ts_time_str!=null && ts_time_str.length() ==13)
					{
						// Rewrites ts_appsearch in the stored string to the same 10-character form
						// used for ts_time.
						sRelpurl = replaceParamfromUrlbykey(sRelpurl,NASInfo.KBAIDUTSKEY, ts_time_str.substring(0,10));
						//fix the right bdlog ts_time
					}
				}catch(UnsupportedEncodingException uee){}catch(IllegalArgumentException iae){}
			}

			
			// Taking the class lock keeps instance creation and the start report from interleaving
			// with the checker thread clearing the instance.
			synchronized (NASLib.class) {
				NASLib.getInstance(context).onClientBoot();
			}

		}

	}

	private void onClientBoot() {
		lastCallTime = NASHelper.getTime();
		// When ts_time is 0, the difference would be the raw current time, so the duration is
		// forced to 0 instead.
		long dur = NASHelper.getTime() - ts_time;
		if(ts_time == 0)
		{
			dur = 0;
		}
		recordClientAction(context, NASInfo.KBAIDUCLIENT_STRAT_ON_CALL, dur);
		checkOnForeground();
	}

	private void onAlive() {
		
		// Reports only while a session is open.
		if (lastCallTime >= 1) {
			recordClientAction(context,
					NASInfo.KBAIDUCLIENT_ALIVE_ON_CALL, NASHelper.getTime()
							- lastCallTime);
		}
	}

	private void onClientExit() {
		// Before the exit report, ts_appsearch in the stored string is replaced by the session
		// start time.
		sRelpurl=  replaceParamfromUrlbykey(sRelpurl,NASInfo.KBAIDUTSKEY, ""+lastCallTime);
		//fix the exit_time ts_time
		recordClientAction(context, NASInfo.KBAIDUCLIENT_EXIT_ON_CALL, NASHelper.getTime()
				- lastCallTime);
		lastCallTime = 0;
	}


	private void checkOnForeground() {
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		packageName = context.getPackageName();
		// Starts at most one checker thread per instance; the thread ends itself on exit or on any
		// exception.
		if (checkThread == null) {
			checkThread = new Thread() {
				@Override
				public void run() {
					while (true) {
						try {
							Thread.sleep(ONE_SECOND);
							// Checked once a second, so the exit is reported up to about a second
							// after the app leaves the foreground.
							if (!isAppOnForeground())
							{
								synchronized (NASLib.class) {
									// Reports the exit and clears the context, singleton and
									// thread, so a later onclient opens a new session.
									NASLib.this.onClientExit();
									//onClientExit
									context = null;
									instance = null;
									checkThread = null;
								}
								return;
							}
						} catch (Exception e) {
							// On any failure, including interruption, state is cleared without an
							// exit report.
							synchronized (NASLib.class) {
								context=null;
								instance=null;
								checkThread = null;
							}
							break;
						}
					}
				}
			};
			checkThread.start();
		}
	}

	private boolean isAppOnForeground() {
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as background, which ends the session.
		if (appProcesses == null)
		{
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Only a process whose name equals the package name and whose importance is foreground
			// counts.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	private void recordClientAction(Context context, String format,
			Object... args) {
		// Does nothing once the checker thread has cleared the context.
		if (context == null) {
			return;
		}
		// For example, appstart with duration 5 becomes action_name=appstart&duration=5, then
		// &c_actiontype=c_clientaction&action_name=appstart&duration=5.
		String action = String.format(format, args);
		recordAction(context, "&%s=%s&%s", NASInfo.KBAIDUACTIONTYPE,
				NASInfo.KBAIDUCLIENTACTIONKEY, action);
	}

	/**
	 * Formats the action parameters and reports them.
	 */
	private void recordAction(Context context, String format, Object... args) {
		String action = String.format(format, args);
		reportWithString(action);
	}

	private void reportWithString(String params) {
    
		String time_str = ""+NASHelper.getTime();
		String openudid_str = encode(NASHelper.getDeviceId(context));
		
		// Fixed fields come first; the event string, which begins with an ampersand, and then the
		// stored launch parameters follow.
		String baseString = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s",
			NASInfo.KBAIDUREQURL,
			NASInfo.KBAIDUPIDKEY, NASInfo.KBAIDUPIDVALUE, // pid
			NASInfo.KBAIDUPJKEY, NASInfo.KBAIDUPJVALUE, // pj
			NASInfo.KBAIDUVERSIONKEY, encode(NASHelper.getCurrentVersion(context)), // c_version
			NASInfo.KBAIDUTIMEKEY, time_str, // t
			NASInfo.KBAIDUDEVICE, encode(NASHelper.getPlatformCode()), // c_device_type
			NASInfo.KBAIDUOPENUDID, openudid_str, // c_openudid
			NASInfo.KBAIDUIOSVERSION, encode(NASHelper.getOSVersion()), // c_os_version
			NASInfo.KBAIDUMODULEKEY, NASInfo.KBAIDUBASEMODULE, // c_appsearch
			NASInfo.KBAIDUSDKVERSIONKEY, NASInfo.SDK_VERSION, // SDK_VERSION
			NASInfo.KBAIDUOSTYPE, NASInfo.KBAIDUOSANDROID, // os_type
			NASInfo.KBAIDUPACKAGE, encode(NASHelper.getSelfPackageName(context)) //c_package
			);
		
		 baseString += params;
		 // Always adds an ampersand, so an empty stored string leaves the URL ending in one.
		 baseString += "&"+sRelpurl;
		 Log.i("DemoLog","baseString : "+ baseString);
	
		reportWithUrl(baseString);
	}
	
	/**
	 * Returns an empty string if UTF-8 encoding is unsupported.
	 */
	private static String encode(String str) {
		String result = "";
		try {
			result = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return result;
		}
		return result;
	}
	private void reportWithUrl(final String url) {
		// Each report gets its own thread and client; the response is ignored and any failure is
		// only printed, so a report is not retried.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpGet httpGet = new HttpGet(url);

					DefaultHttpClient httpClient = new DefaultHttpClient();
					try {
						httpClient.execute(httpGet);
					} finally {
						httpClient.getConnectionManager().shutdown();
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace(); 
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}.start();
	}


	/**
	 * Creates a url-encoded URL query string from a map of parameters, using the
	 * character encoding indented for HTML forms.
	 * 
	 * @param params
	 *            a map of parameters
	 * @return a URL query string
	 * 
	 */
	private static String buildQueryString(Map<String, String> params) {
		try
		{
			// Returns null for a null or empty map, and also when any key is null; a null value
			// yields name= with nothing after it.
			if ((params == null) || (params.size() == 0)) {
				return null;
			}

			final Iterator<Map.Entry<String, String>> it = params.entrySet()
					.iterator();
			final StringBuilder sb = new StringBuilder(params.size() * 8);

			while (it.hasNext()) {

				final Map.Entry<String, String> kvp = it.next();
				final String name = kvp.getKey();
				final Object value = kvp.getValue();

				if (name == null) {
					return null;
				}		
				sb.append(URLEncoder.encode(name, DEFAULT_ENCODING));
				sb.append("=");
				if (value != null) {
					sb.append(URLEncoder.encode(value.toString(),
							DEFAULT_ENCODING));
				}

				if (it.hasNext()) {
					sb.append("&");
				}
			}

			return sb.toString();
		}
		catch(UnsupportedEncodingException uee)
		{
			throw new UnsupportedOperationException(uee);
		}
	}

	/**
	 * All-or-nothing: returns every key, or null as soon as one is not found. An empty value still
	 * counts as found.
	 */
	private static final Map<String, String> getParamsfromUrlbykeys(String url, List<String> keys)
	{
		Map<String, String> nkml = new HashMap<String, String>();
		for(String key : keys)
		{
			String new_key = key;
			String new_value = getParamfromUrlbykey(url,new_key);
			if(new_value==null)
			{
				nkml = null;
				break;
			}
			else
			{
				nkml.put(new_key, new_value);
			}
		}
		return nkml;
	}
	
	
	/**
	 * Unlike getParamsfromUrlbykeys, absent keys map to empty strings, so the map always has one
	 * entry per key.
	 */
	private static final Map<String, String> getOpoParamsfromUrlbykeys(String url, List<String> keys)
	{
		Map<String, String> nkml = new HashMap<String, String>();
		for(String key : keys)
		{
			String new_key = key;
			String new_value = getParamfromUrlbykey(url,new_key);
			if(new_value==null)
			{
				new_value= "";
			}
			nkml.put(new_key, new_value);

		}
		return nkml;
	}
	
	private static Map<String, String> getParamsfromUrlWithoutkeys(String url,
			List<String> keys) {
		
		Map<String, String> out_nas_keys_params = new HashMap<String, String>();
		
		// Only runs when the URL holds exactly one question mark; otherwise the map stays empty.
		String[] sps=url.split("\\?");
		if(sps.length ==2)
		{
		String[] items=sps[1].split("&");
		for(String s : items)
		{
			// Pieces without a value, such as a=, are skipped; a=b=c keeps only b.
			String[] query=s.split("=");
			if(query.length<2)
			{
				continue;
			}else if(!keys.contains(query[0]))
			{
				out_nas_keys_params.put(query[0], query[1]);
			}
		}
		}
		return out_nas_keys_params;
	}
	
	/**
	 * Keeps the order of keys, with null for each key not found.
	 */
	private static final List<String> getListfromUrlbykeys(String url, List<String> keys)
	{
		List<String> nkml = new ArrayList<String>();
		for(String key : keys)
		{
			nkml.add(getParamfromUrlbykey(url,key));
		}
		return nkml;
	}
	
	private static final String getParamfromUrlbykey(String url, String key)
	{
		// The key goes into the regex unquoted and must follow the start, an ampersand or a
		// question mark; for key t in x?at=1&t=2, at=1 is skipped and 2 is returned. Only the
		// first match is used, and an empty value returns an empty string.
		Pattern p1 = Pattern.compile("(^|&|\\?)"+key+"=([^&]*)(&|$)");
		Matcher m1 = p1.matcher(url);
		if ( m1.find() )
		{
		  return m1.group(2);
		}
		else
		{
		  return null;
		}
	}
	
	private static final String  replaceParamfromUrlbykey(String url, String key, String value)
	{
		Pattern p1 = Pattern.compile("(^|&|\\?)"+key+"=([^&]*)(&|$)");
		Matcher m1 = p1.matcher(url);
		if ( m1.find() )
		{
			// The first match supplies the old value, but String.replace swaps every occurrence of
			// that key=value text, so key ts with value 9 turns ts=1&xts=1 into ts=9&xts=9.
			String orgin_value = key+"="+(m1.group(2));
			String replace = key+"="+value;
			url = url.replace(orgin_value,replace);
		}
		return url;
	}

	private static List<String> stringArrayMerge(String[]... arrays)
	{
		// Concatenates in argument order and keeps duplicates.
		List<String> merged = new ArrayList<String>();
		for(String[] array : arrays)
		{
			merged.addAll(Arrays.asList(array));
		}
		return merged;
	}

}
