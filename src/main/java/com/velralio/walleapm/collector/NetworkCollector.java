/*
 * Tracks one HTTP request through start, response, completion and error callbacks. Each callback
 * writes fields into the inherited map and sends the whole collector to the network manager at
 * each milestone. Separate flags guard the phases: isReqStarted makes onRequestStart run once,
 * isReqRespCheck does the same for onRequestResponse, and isComplete stops completion and error
 * handling after the first completion. Failures inside a callback are reported, not thrown to the
 * caller.
 */
package com.velralio.walleapm.collector;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.collector.networkproxy.IHttpConnectProxy;
import com.velralio.walleapm.exception.ExceptionHandler;
import com.velralio.walleapm.exception.WalleExceptionReporter;
import com.velralio.walleapm.harvest.NetBean;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

/**
 * URLConnection、HttpClient等通用网络接口采集器
 * 提供函数供调用者回传请求状态
 *
 * 在建立请求对象前启动onRequestStart()，
 * 在需要连接服务器时调用"onRequestResponse()"，
 * 在关闭输入流时调用"onRequestComplete()",
 * 发生错误时调用"onRequestError()"。
 *
 * 对于Request请求(urlConnection, HttpGet/Post等)的接口进行采集,如需采集重定向或跳转采集，
 * 请在每次重定向或跳转后重新创建一个NetworkCollector实例进行采集
 *
 */
public class NetworkCollector extends BaseNetCollector {

    private String id;
    /**
     * Guards onRequestResponse only and is independent of isReqStarted, so a response can be
     * recorded even if start never ran.
     */
    private boolean isReqRespCheck;
    /**
     * 请求是否已开始
     */
    protected boolean isReqStarted;


    /**
     * Once set, onRequestComplete and onRequestError return at once; setReceiveByteCount and
     * setSendByteCount still write into the map, but nothing commits those values.
     */
    protected boolean isComplete;

    /**
     * Attached through setNetBean; this class only stores and returns it.
     */
    private NetBean netBean;


    /**
     * 构造方法
     *
     * @param id 每次请求的唯一标识ID
     */
    public NetworkCollector(String id) {
        this.id = id;
        // The id is recorded first, so it is present in every commit even if later steps fail.
        collect(NetCollectorConstants.REQUEST_ID, id);
    }

    public void onRequestStart(IHttpConnectProxy connection) {
        if (isReqStarted()) {
            return;
        }
        // 防止采集BDLocNetworkCollector, NetworkCollector重复采集
        isReqStarted = true;
        String reqHost = "";
        String host = "";
        try {
            String serverChek = "";


            try {
                URL url = new URL(connection.getRequestUrl());
                host = url.getHost();
                // A Host header overrides the URL host as reqHost; for example, URL host H with
                // header value N gives reqHost N.
                if(connection.getRequestHeaders().get("Host")==null){
                    serverChek = "";
                }else{
                    serverChek = connection.getRequestHeaders().get("Host").get(0);
                }
                reqHost = TextUtils.isEmpty(serverChek)? host:serverChek;
                collect(NetCollectorConstants.REQUEST_URLPROTOCOL, url.getProtocol());
                collect(NetCollectorConstants.REQUEST_URLHOST, reqHost);
                collect(NetCollectorConstants.REQUEST_URLPATH, url.getPath());
                collect(NetCollectorConstants.REQUEST_PORT, String.valueOf(getReuqestPort(url)));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                long nSTime = System.currentTimeMillis();
                // Resolves reqHost on the caller's thread and times the lookup; an
                // UnknownHostException skips both DNS fields, but start is still committed.
                InetAddress inetAddress = InetAddress.getByName(reqHost);
                long nETime = System.currentTimeMillis();

                long dnsTime = nETime - nSTime;
                // Host头与URL主机不同时，URL主机即为服务器IP
                if(!TextUtils.isEmpty(serverChek) && !host.equals(serverChek)){
                    String serverIP = host;
                    collect(NetCollectorConstants.REQUEST_SERVER_IP, serverIP);
                    collect(NetCollectorConstants.REQUEST_DNS_TIME, "0");
                }else{
                    collect(NetCollectorConstants.REQUEST_DNS_TIME, String.valueOf(dnsTime));
                }

                collect(NetCollectorConstants.REQUEST_DNS_IP, inetAddress.getHostAddress());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            // A null request method makes collect throw, which skips the headers, start time,
            // state and commit.
            collect(NetCollectorConstants.REQUEST_METHOD, connection.getRequestMethod());
            if (connection.getRequestHeaders() != null) {
                collect(NetCollectorConstants.REQUEST_HEADERS, JSON.toJSONString(connection.getRequestHeaders()));
            }
            // The start time is taken after the DNS lookup, so it excludes lookup time.
            collect(NetCollectorConstants.REQUEST_STARTTIME, String.valueOf(System.currentTimeMillis()));
            collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_START));

            commitNetData();
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestStart", e);
        }
    }

    /**
     * 用于实现对请求发送成功状态的检测
     * <p/>
     * 只能调用 {@link IHttpConnectProxy#getResponseCode}<br />
     * 不要调用<br />
     * {@link IHttpConnectProxy#getResponseMessage}<br />
     * {@link IHttpConnectProxy#getInputStream}<br />
     * {@link IHttpConnectProxy#getErrorStream}<br />
     * 等会导致http链接行为改变的函数
     */
    public void onRequestResponse(IHttpConnectProxy urlConnection) {
        if (isReqRespCheck) {
            return;
        }
        isReqRespCheck = true;
        try {
            collect(NetCollectorConstants.RESPONSE_GETTIME, String.valueOf(System.currentTimeMillis()));
            collect(NetCollectorConstants.RESPONSE_STATUSCODE, String.valueOf(urlConnection.getResponseCode()));
            long receivedBytes = urlConnection.getContentLength();
            // A negative length is not recorded; setReceiveByteCount can fill the byte count in
            // later.
            if (receivedBytes >= 0) {
                collect(NetCollectorConstants.REQUEST_BYTESRECEIVE, String.valueOf(receivedBytes));
            }

            collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_RESPONSE));
            commitNetData();
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestResponse", e);
        }
    }

    /**
     * 请求完成
     */
    public void onRequestComplete() {

        // Does not check isReqStarted, so a call before start still commits a COMPLETE record
        // holding the id and end time.
        if (isComplete()) {
            return;
        }
        // 防止onRequestComplete()与setReceiveByteCount()重复调用
        isComplete = true;

        try { 
        	 
            collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_COMPLETE));
            long endTime = System.currentTimeMillis();
            collect(NetCollectorConstants.REQUEST_ENDTIME, String.valueOf(endTime));
            
            commitNetData();
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestComplete", e);
        }
    }

    public void onRequestError(IHttpConnectProxy urlConnection, Throwable t) {
        // If getResponseCode throws, nothing more is recorded and isComplete stays false, so a
        // later onRequestComplete or setReceiveByteCount can still finish the request.
        if (isComplete()) {
            return;
        }
        try {
            collect(NetCollectorConstants.RESPONSE_STATUSCODE, String.valueOf(urlConnection.getResponseCode()));
            collect(NetCollectorConstants.REQUEST_EXCEPTION, String.valueOf(ExceptionHandler.exceptionToErrorCode(t)));

            collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_ERROR));
            onRequestComplete();
        } catch (Exception e) {
            WalleExceptionReporter.reportException("onRequestError", e);
        }
    }

    /**
     * Completes only requests that went through onRequestStart; it does nothing if completion has
     * already run.
     */
    public void onRequestDisconnect() {
        if (this.isReqStarted()) {
            this.onRequestComplete();
        }
    }

    /**
     * 设置：接收字节数
     */
    public void setReceiveByteCount(long bytes) {
        // Records the count, then completes; if completion already ran, the count lands in the map
        // but is not committed.
        collect(NetCollectorConstants.REQUEST_BYTESRECEIVE, String.valueOf(bytes));
        onRequestComplete();
    }

    /**
     * 设置：发送字节数
     */

    public void setSendByteCount(long bytes) {
        // Only collected here; the value reaches the manager with the next commit.
        collect(NetCollectorConstants.REQUEST_BYTESSEND, String.valueOf(bytes));
    }

    /**
     * type 1http client， 0urlconnection，2webview
     */
    public void setRequestType(int type) {
        collect(NetCollectorConstants.REQUEST_USELIB, String.valueOf(type));
    }

    public String getId() {
        return id;
    }

    @Override
    public void commitNetData() {
        // Hands this collector object to the net manager obtained from the global context, which
        // creates the manager on first use.
        WalleContext.getInstance().getINetManager().commitNetData(this);
    }

    public boolean isReqStarted() {
        return isReqStarted;
    }

    public boolean isComplete() {
        return isComplete;
    }


    @Override
    public NetBean getNetBean() {
        return netBean;
    }

    @Override
    public void setNetBean(NetBean netBean) {
        this.netBean = netBean;
    }

    /**
     * 获取请求端口NO
     */
    protected int getReuqestPort(URL url) {
        // Fills in the scheme default when the URL has no explicit port: http gives 80, https
        // gives 443, and any other scheme keeps -1.
        int port = url.getPort();
        if (port == -1) {
            if ("http".equals(url.getProtocol())) {
                port = 80;
            } else if ("https".equals(url.getProtocol())) {
                port = 443;
            }
        }
        return port;
    }

}
