/*
 * Sends one HTTP request on its own thread and hands the parsed JSON back on the thread that built
 * it. The constructor stores the request and makes a Handler on the constructing thread's Looper.
 * run strips the Header, Key and request-type flags from the parameter object, encrypts the rest
 * with Key and places it in the query string, and sends it with the Header entries copied onto the
 * request. It then posts the parsed body, or an error object, to that Handler, which passes it to
 * the listener with the thread id.
 */
package com.dp.android.elong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.utils.JSONHelper;

import java.net.URLEncoder;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class JSONHttpJavaThread extends Thread
{
    /**
     * Picks the Apache request class only; for every method the data travels in the URL and no
     * request carries a body.
     */
    public enum Method
    {
        GET,
        POST,
        PUT,
        DELETE
    };

    public static final String TAG = "JSONHttpThread";

    /**
     * req gets the URL-encoded encrypted JSON and randomId a fresh UUID on each run.
     */
    public static final String GET_PREFIX = "?req=%1$s&randomId=%2$s";

    public static final String POST_PREFIX = "action=%1$s&compress=%2$b&randomId=%3$s&version=1.2&req=";

    private int threadID;
    private HttpResponseHandler listener;
    private Method method;

    private String url;

    private String action;

    /**
     * 请求参数
     */
    private JSONObject param;
    /**
     * Created in the constructor, so the constructing thread must have a Looper; its messages
     * carry the result under the key data.
     */
    Handler handler;

    public JSONHttpJavaThread(int id,
            String url,
            String action,
            JSONObject param,
            HttpResponseHandler listener,
            Method method)
    {

        this.threadID = id;
        this.url = url;
        this.action = action;
        this.param = param;
        this.listener = listener;
        this.method = method;
        // 线程优先级设置为略低于正常
        this.setPriority(Thread.NORM_PRIORITY - 1);

        // Runs on the constructing thread; the listener gets threadID so that one listener can
        // tell several requests apart.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (JSONHttpJavaThread.this.listener != null)
                {
                    Bundle data = msg.getData();
                    JSONHttpJavaThread.this.listener.onNetworkComplate(threadID, data.getSerializable("data"));
                }
            }
        };
    }

    @Override
    public void run()
    {
        // Changes the caller's param object: Header and Key are read out first, then they and the
        // flag keys are removed, so only request data is encrypted.
        String newKey = param.getString("Key");
        JSONObject hearder = param.getJSONObject("Header");
        param.remove("Header");
        param.remove("isNewJavaApi");
        param.remove("isPutRequest");
        param.remove("isGetRequest");
        param.remove("isDeleteRequest");
        param.remove("Key");
        String result = param.toString();
        // The url field itself grows with the action and the query, so a second run on the same
        // instance would append them again.
        url += action;

        // Encrypted with the Key taken from the parameters, then URL-encoded into req.
        result = Utils.encryptByKey(result, newKey);
        url = url.concat(String.format(GET_PREFIX, URLEncoder.encode(result), UUID.randomUUID().toString()));

        HttpClient httpClient = new DefaultHttpClient();

        HttpResponse response = null;
        HttpRequestBase httpRequst = null;
        try
        {
            switch (method)
            {
                case GET:
                    httpRequst = new HttpGet(url);
                    JSONHelper.copyProperties(httpRequst, hearder);
                    response = httpClient.execute(httpRequst);
                    break;
                case POST:
                    httpRequst = new HttpPost(url);
                    JSONHelper.copyProperties(httpRequst, hearder);
                    response = httpClient.execute(httpRequst);
                    break;
                case DELETE:
                    httpRequst = new HttpDelete(url);
                    JSONHelper.copyProperties(httpRequst, hearder);
                    response = httpClient.execute(httpRequst);
                    break;
                case PUT:
                    httpRequst = new HttpPut(url);
                    JSONHelper.copyProperties(httpRequst, hearder);
                    response = httpClient.execute(httpRequst);
                    break;
            }

            if (response == null)
            {
                return;
            }

            JSONObject ret = null;
            // Only status 200 is parsed; any other status becomes the error object from
            // obtainErrorObject(1), the same one used after an exception.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                HttpEntity resEntity = response.getEntity();
                String restr = EntityUtils.toString(resEntity, HTTP.UTF_8);
                String validStr = JSONHelper.validateJsonString(restr);
                ret = JSONObject.parseObject(validStr);
            }
            else
            {
                ret = JSONHelper.obtainErrorObject(1);
            }
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", ret);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        catch (Exception ex)
        {
            // After an exception the listener gets the error object.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", JSONHelper.obtainErrorObject(1));
            Message msg = new Message();
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        finally
        {
            // The client is shut down after every run, whether the request succeeded or failed.
            if (httpClient != null && httpClient.getConnectionManager() != null)
            {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
