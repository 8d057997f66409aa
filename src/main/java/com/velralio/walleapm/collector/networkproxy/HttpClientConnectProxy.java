/*
 * Adapts an Apache HttpClient request, and later its response, to IHttpConnectProxy. The request
 * and an optional target host come in through a constructor. The response arrives afterwards
 * through setHttpResponse; until then the response code reads 0 and the content length reads -1.
 * The full URL is rebuilt from the request line and the host, and request headers are copied once
 * into a cached map.
 */
package com.velralio.walleapm.collector.networkproxy;

import com.velralio.walleapm.collector.NetworkCollector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpClientConnectProxy implements IHttpConnectProxy
{

	private HttpRequest httpRequest;
	private HttpResponse httpResponse;
	private Map<String, List<String>> requestHeaders;
	private HttpHost httpHost;

	private NetworkCollector collector;

	public NetworkCollector getCollector()
	{
		return collector;
	}

	public HttpClientConnectProxy(HttpUriRequest httpUriRequest, NetworkCollector collector)
	{
		this.httpRequest = httpUriRequest;
		this.collector = collector;
	}

	public HttpClientConnectProxy(HttpRequest httpUriRequest, HttpHost httpHost, NetworkCollector collector)
	{
		this.httpRequest = httpUriRequest;
		this.httpHost = httpHost;
		this.collector = collector;
	}

	/**
	 * Call this before expecting getResponseCode or getContentLength to report anything from the
	 * response.
	 */
	public void setHttpResponse(HttpResponse httpResponse)
	{
		this.httpResponse = httpResponse;
	}

	@Override
	public String getRequestMethod()
	{
		return httpRequest.getRequestLine().getMethod();
	}

	@Override
	public int getResponseCode()
	{
		if (null != httpResponse)
		{
			if (null != httpResponse.getStatusLine())
			{
				return httpResponse.getStatusLine().getStatusCode();
			}
		}

		return 0;
	}

	@Override
	public Map<String, List<String>> getRequestHeaders()
	{
		// The map is built on the first call and cached, so headers added to the request later are
		// not seen.
		if (null == requestHeaders)
		{
			requestHeaders = new LinkedHashMap<String, List<String>>();
			List<String> headerInfo = null;

			Header[] requestHeadersArr = httpRequest.getAllHeaders();
			if (null != requestHeadersArr)
			{
				for (Header header : requestHeadersArr)
				{
					headerInfo = new ArrayList<String>();

					headerInfo.add(header.getValue());
					// Each header gets a list holding one value; a later header with the same name
					// replaces the earlier entry.
					requestHeaders.put(header.getName(), headerInfo);
				}
			}
		}
		return requestHeaders;
	}

	public void setHttpHost(HttpHost httpHost)
	{
		this.httpHost = httpHost;
	}

	@Override
	public String getRequestUrl()
	{
		String url = null;

		RequestLine requestLine;
		// Without a host, the request-line URI is returned as it stands, which may be a relative
		// path.
		if (httpHost == null)
		{
			url = httpRequest.getRequestLine().getUri().toString();
		}
		else
		{

			requestLine = httpRequest.getRequestLine();
			if (null != requestLine)
			{

				String uri = requestLine.getUri();
				// an absolute uri carries its scheme within the first characters
				boolean hasAdd = false;
				// A URI shorter than 10 characters is never treated as absolute.
				if (null != uri && uri.length() >= 10 && uri.substring(0, 10).indexOf("://") >= 0)
					hasAdd = true;

				if (!hasAdd && uri != null && httpHost != null)
				{
					String defaultSet = httpHost.toURI().toString();
					url = defaultSet + ((defaultSet.endsWith("/") || uri.startsWith("/")) ? "" : "/")
							+ uri;
				}
				else if (hasAdd)
				{
					url = uri;
				}
			}
		}

		return url;
	}

	@Override
	public long getContentLength()
	{
		long contentLength = -1;

		String sContentLength = null;

		if (null != httpResponse)
		{
			Header[] contentLengthHeaders = httpResponse.getHeaders("Content-Length");
			if (null != contentLengthHeaders && contentLengthHeaders.length > 0)
			{
				sContentLength = contentLengthHeaders[0].getValue();
			}
		}

		// A missing or non-numeric Content-Length, such as 12kb, leaves the result at -1.
		if (null != sContentLength)
		{
			try
			{
				contentLength = Long.parseLong(sContentLength);
			}
			catch (NumberFormatException e)
			{

			}
		}

		return contentLength;
	}

}
