/*
 * Builds an Apache HttpClient request from a Volley request and executes it on the given client.
 * createHttpRequest maps the method code to a request class and attaches a body for POST, PUT and
 * the legacy GET-or-POST code. performRequest then adds headers and sets the connect and read
 * timeouts from the request. The network type is stored as given, or -1 with the one-argument
 * constructor, and nothing here reads it.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.util.Map;

/**
 * An HttpStack over Apache HttpClient, used before SDK 9. It keeps the network type it was made for.
 */
public class HttpClientStack implements HttpStack {

    protected final HttpClient mClient;
    protected final int mNetworkType;

    public HttpClientStack(HttpClient client) {
        this(client, -1);
    }

    public HttpClientStack(HttpClient client, int networkType) {
        mClient = client;
        mNetworkType = networkType;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request);
        // Additional headers are set first and the request's own headers second; setHeader
        // replaces, so a request header with the same name wins.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            httpRequest.setHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            httpRequest.setHeader(header.getKey(), header.getValue());
        }
        HttpParams httpParams = httpRequest.getParams();
        // One value serves as both the connect timeout and the socket read timeout; it is the
        // retry policy's current timeout.
        int timeoutMs = request.getTimeoutMs();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMs);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        // Nothing is caught here, so an IOException from the client reaches the caller.
        return mClient.execute(httpRequest);
    }

    static HttpUriRequest createHttpRequest(Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // The legacy code picks GET or POST by whether a post body exists. For example, a base
            // Request whose getParams returns null or an empty map gets a null getPostBody and so
            // becomes a GET.
            case Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getPostBody();
                if (postBody == null) {
                    return new HttpGet(request.getUrl());
                }
                HttpPost post = new HttpPost(request.getUrl());
                post.addHeader("Content-Type", request.getPostBodyContentType());
                post.setEntity(new ByteArrayEntity(postBody));
                return post;
            }
            case Method.GET:
                return new HttpGet(request.getUrl());
            case Method.DELETE:
                return new HttpDelete(request.getUrl());
            // POST and PUT with a null body are still sent, just without an entity or a
            // Content-Type header.
            case Method.POST: {
                HttpPost post = new HttpPost(request.getUrl());
                setEntityIfNonEmptyBody(post, request);
                return post;
            }
            case Method.PUT: {
                HttpPut put = new HttpPut(request.getUrl());
                setEntityIfNonEmptyBody(put, request);
                return put;
            }
            case Method.HEAD:
                return new HttpHead(request.getUrl());
            case Method.OPTIONS:
                return new HttpOptions(request.getUrl());
            case Method.TRACE:
                return new HttpTrace(request.getUrl());
            // Any method code without a case here, PATCH included, reaches this exception.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    private static void setEntityIfNonEmptyBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request)
            throws AuthFailureError {
        // This uses getBody, not getPostBody as the legacy branch does; for the base Request the
        // two return the same bytes, but a subclass may override either.
        byte[] body = request.getBody();
        if (body != null) {
            httpRequest.addHeader("Content-Type", request.getBodyContentType());
            httpRequest.setEntity(new ByteArrayEntity(body));
        }
    }
}
