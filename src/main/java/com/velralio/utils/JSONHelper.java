package com.velralio.utils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DecompressingHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP client of the legacy JSON tasks.
 * <p>
 * New Java APIs (the V2/V3 calls): the request JSON's "Key" encrypts the rest of the JSON
 * (Utils.encryptByKey), its "Header" object goes out as HTTP headers, and the routing flags are
 * dropped. GET, PUT and DELETE send the payload as "?req=...&randomId=..."; the POSTs send it in
 * the body. randomId is Header.TraceId when the request has one.
 * <p>
 * Old .NET APIs: JSONPost sends the form the caller built as it is.
 * <p>
 * The answer is parsed into a JSONObject; a status other than 200 gives
 * obtainErrorObject(NETWORK_ERROR), an empty answer obtainErrorObject(UNKNOWN_ERROR). Connection
 * failures and answers that are not JSON are thrown to the caller.
 */
public class JSONHelper
{
    public static final String TAG = "JSONHelper";

    public static final String GET_PREFIX = "?req=%1$s&randomId=%2$s";

    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";

    /**
     * Error types of obtainErrorObject.
     */
    public static final int UNKNOWN_ERROR = 0;
    public static final int NETWORK_ERROR = 1;

    private static final int TIMEOUT = 30 * 1000;

    private static final String[] ROUTING_KEYS = { "Header", "Key", "isNewJavaApi", "isGetRequest",
            "isPutRequest", "isDeleteRequest", "isNewJavaApiPacking" };

    public static JSONObject JSONGetV2(String url, JSONObject json) throws IOException
    {
        return execute(new HttpGet(url + query(json)), json.getJSONObject("Header"), false, false);
    }

    public static JSONObject JSONPutV2(String url, JSONObject json) throws IOException
    {
        return execute(new HttpPut(url + query(json)), json.getJSONObject("Header"), false, false);
    }

    public static JSONObject JSONDelete(String url, JSONObject json) throws IOException
    {
        return execute(new HttpDelete(url + query(json)), json.getJSONObject("Header"), false, false);
    }

    /**
     * POST with the body "req=&lt;encrypted JSON&gt;".
     */
    public static JSONObject JSONPostV2(String url, JSONObject json, boolean wap) throws IOException
    {
        HttpPost post = new HttpPost(url);
        post.setEntity(form("req=" + URLEncoder.encode(encrypt(json), HTTP.UTF_8)));
        return execute(post, json.getJSONObject("Header"), false, wap);
    }

    /**
     * Packing APIs take the encrypted JSON gzipped as the whole body.
     */
    public static JSONObject JSONPostV2ForPackingList(String url, JSONObject json, boolean wap) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(encrypt(json).getBytes(HTTP.UTF_8));
        gzip.close();
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(bytes.toByteArray()));
        post.setHeader(HTTP.CONTENT_TYPE, "application/octet-stream");
        return execute(post, json.getJSONObject("Header"), false, wap);
    }

    /**
     * Like JSONPostV2, but the fields of "newApiDeleteReqParam" travel in the URL's query string,
     * where a DELETE carries its parameters.
     */
    public static JSONObject JSONPostV3(String url, JSONObject json, boolean wap) throws IOException
    {
        JSONObject deleteParam = json.getJSONObject("newApiDeleteReqParam");
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : deleteParam.entrySet())
        {
            query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), HTTP.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), HTTP.UTF_8));
        }
        JSONObject body = json.clone();
        body.remove("newApiDeleteReqParam");
        HttpPost post = new HttpPost(url + query);
        post.setEntity(form("req=" + URLEncoder.encode(encrypt(body), HTTP.UTF_8)));
        return execute(post, json.getJSONObject("Header"), false, wap);
    }

    /**
     * The .NET form POST: formData is the whole body, "action=...&...&req=...".
     */
    public static JSONObject JSONPost(String url, String formData, boolean compress, boolean wap) throws IOException
    {
        HttpPost post = new HttpPost(url);
        post.setEntity(form(formData));
        return execute(post, null, compress, wap);
    }

    /**
     * Escapes "/" as "\/". A string whose first "/" is already escaped is left as it is.
     */
    public static String validateString(String src)
    {
        int index = src.indexOf("/");
        if ((index == -1) || (index != 0 && src.charAt(index - 1) == '\\'))
        {
            return src;
        }
        return src.replace("/", "\\/");
    }

    /**
     * The JSON object in an answer: a leading byte-order mark and anything before the first "{"
     * or after the last "}" are dropped.
     */
    public static String validateJsonString(String src)
    {
        if (src == null)
        {
            return null;
        }
        int begin = src.indexOf('{');
        int end = src.lastIndexOf('}');
        if (begin == -1 || end < begin)
        {
            return src.trim();
        }
        return src.substring(begin, end + 1);
    }

    /**
     * The answer the JSON tasks give their listener when the server gave none.
     */
    public static JSONObject obtainErrorObject(int errorType)
    {
        JSONObject error = new JSONObject();
        error.put("IsError", true);
        error.put("ErrorCode", String.valueOf(errorType));
        error.put("ErrorMessage", errorType == NETWORK_ERROR ? "网络错误，请稍后重试" : "未知错误");
        return error;
    }

    /**
     * Copies each field of header into the request's HTTP headers.
     */
    public static void copyProperties(HttpRequestBase request, JSONObject header)
    {
        if (request == null || header == null)
        {
            return;
        }
        for (Map.Entry<String, Object> entry : header.entrySet())
        {
            if (entry.getValue() != null)
            {
                request.setHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    private static String query(JSONObject json) throws IOException
    {
        return String.format(GET_PREFIX, URLEncoder.encode(encrypt(json), HTTP.UTF_8), randomId(json));
    }

    private static String randomId(JSONObject json)
    {
        JSONObject header = json.getJSONObject("Header");
        if (header != null && header.getString("TraceId") != null)
        {
            return header.getString("TraceId");
        }
        return UUID.randomUUID().toString();
    }

    /**
     * The request fields, without Key, Header and the routing flags, encrypted with Key. The
     * caller's JSON stays as it is.
     */
    private static String encrypt(JSONObject json)
    {
        JSONObject payload = json.clone();
        for (String key : ROUTING_KEYS)
        {
            payload.remove(key);
        }
        return Utils.encryptByKey(payload.toString(), json.getString("Key"));
    }

    private static StringEntity form(String data) throws IOException
    {
        StringEntity entity = new StringEntity(data, HTTP.UTF_8);
        entity.setContentType(FORM_CONTENT_TYPE);
        return entity;
    }

    private static JSONObject execute(HttpRequestBase request, JSONObject header, boolean compress, boolean wap)
            throws IOException
    {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        if (wap)
        {
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    com.velralio.framework.net.util.NetUtils.getProxyHost());
        }
        // A compressed answer was asked for: accept gzip and unpack it.
        HttpClient httpClient = compress ? new DecompressingHttpClient(client) : client;
        try
        {
            copyProperties(request, header);
            Debug.u(TAG, request.getMethod() + " " + request.getURI());
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                return obtainErrorObject(NETWORK_ERROR);
            }
            HttpEntity entity = response.getEntity();
            JSONObject result = JSONObject.parseObject(validateJsonString(EntityUtils.toString(entity, HTTP.UTF_8)));
            return result != null ? result : obtainErrorObject(UNKNOWN_ERROR);
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }
    }
}
