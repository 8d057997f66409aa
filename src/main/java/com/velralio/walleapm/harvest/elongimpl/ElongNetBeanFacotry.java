/*
 * Converts the string map gathered by a network collector into an ElongNetDataProcess record. The
 * record is stored on the collector on first use and refilled on later calls. Optional values such
 * as response time, size and code therefore keep their earlier contents when they are absent from
 * the map. Request fields come from the map, while carrier, radio technology, network type,
 * location and device IP are read from the device when this method runs. Time differences are
 * divided by 1000.0 before being stored.
 */
package com.velralio.walleapm.harvest.elongimpl;

import android.util.Log;

import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.collector.INetCollector;
import com.velralio.walleapm.harvest.INetBeanFacotry;
import com.velralio.walleapm.harvest.NetBean;
import com.velralio.walleapm.utils.NetUtils;
import com.velralio.walleapm.utils.ValueUtils;

import java.util.Map;

public class ElongNetBeanFacotry implements INetBeanFacotry
{

	@Override
	public NetBean createNetBean(INetCollector collector)
	{
		Map<String, String> data = collector.getCollectData();

		// The cast requires any bean already stored on the collector to be an ElongNetDataProcess.
		ElongNetDataProcess netDataProcess = (ElongNetDataProcess) collector.getNetBean();
		if (netDataProcess == null)
		{
			netDataProcess = new ElongNetDataProcess();
			collector.setNetBean(netDataProcess);
		}

		// 获取状态
		int state = ValueUtils.intValueOf(data.get("state"), 1);
		netDataProcess.setStatus(state);

		// 请求id
		String reqID = data.get("id");
		netDataProcess.setRequestID(reqID);

		// 设置请求域名
		String host = data.get("reqHost");
		netDataProcess.setRequestHost(host);

		// 设置服务器ip地址
		String serverIP = data.get("serverIP");
		netDataProcess.setServerIP(serverIP);

		// 设置请求path地址
		String path = data.get("reqPath");
		netDataProcess.setServiceURL(path);

		// 设置协议
		String protocol = data.get("reqProtocol");
		netDataProcess.setScheme(protocol);

		// 设置端口号
		String port = data.get("port");
		netDataProcess.setPort(port);

		// 是否webview引用
		String useLib = data.get("reqUseLib");
		// Stored as the string "true" only when reqUseLib is exactly "2".
		netDataProcess.setIsWebView(String.valueOf("2".equals(useLib)));

		/***************************** 请求处理开始 *******************************/
		// 设置请求开始时间
		long startReqTime = ValueUtils.longValueOf(data.get("reqStartTime"), -1L);
		// 设置收包时间
		long recRespTime = ValueUtils.longValueOf(data.get("respTime"), -1L);

		netDataProcess.setStartRequestTime(startReqTime);
		// Example: start 1000 and response 1450 give 0.45 for both the connection time and the
		// first-packet time.
		if (recRespTime != -1)
		{
			netDataProcess.setConnectionTime((recRespTime - startReqTime) / 1000.0);
			// 一个页面只包含一个请求数据时此时间等同于reponsetime
			netDataProcess.setFirstPacketTime((recRespTime - startReqTime) / 1000.0);
		}

		// 设置接收到的字节数
		long respSize = ValueUtils.longValueOf(data.get("receivedBytes"), -1L);
		// Here and for the response code, -1 marks an absent value and leaves the field as it was.
		if (respSize != -1)
		{
			netDataProcess.setTotalResponseBytes(respSize);
		}

		// 设置返回码
		int code = ValueUtils.intValueOf(data.get("respCode"), -1);
		if (code != -1)
			netDataProcess.setHttpStatusCode(code);

		// 获取http请求的方式
		String reqMethod = data.get("reqMethod");
		netDataProcess.setHttpMethod(reqMethod);

		// 设置当前上网运营商
		String NetTypeS = NetUtils.getCarrier(WalleContext.getContext());
		netDataProcess.setMobileCarrier(NetTypeS);

		// 设置当前接入技术
		String ras = NetUtils.getRadioAccessTechnology(WalleContext.getContext());
		netDataProcess.setRadioAccessTechnology(ras);

		// 设置当前网络类型 wifi 4G等
		String NetworkTypeS = NetUtils.getNetworkTypeS(WalleContext.getContext());
		netDataProcess.setNetworkType(NetworkTypeS);

		// 设置当前所在的国家
		netDataProcess.setCurrentCountry(WalleContext.getInstance().getLocationSupport().getCountry());

		// 设置省份
		netDataProcess.setCurrentProvince(WalleContext.getInstance().getLocationSupport().getProvince());

		// 设置城市
		netDataProcess.setCurrentCity(WalleContext.getInstance().getLocationSupport().getCity());

		// 设置纬度
		netDataProcess.setLatitude(WalleContext.getInstance().getLocationSupport().getLatitude() + "");

		// 设置经度
		netDataProcess.setLongitude(WalleContext.getInstance().getLocationSupport().getLongitude() + "");

		// 设置了手机的出口IP地址
		String deviceIP = NetUtils.getClinetIp(WalleContext.getContext());
		netDataProcess.setDeviceIPAddress(deviceIP);

		// 设置网络错误描述
		String netError = data.get("exception");
		netDataProcess.setNetworkErrorDes(netError);

		// dns服务器解析出来的ip地址
		String dnsip = data.get("dnsip");
		netDataProcess.setDnsHost(dnsip);

		// dns服务器解析时间
		long dnstime = ValueUtils.longValueOf(data.get("dnstime"), 0);
		netDataProcess.setDnsTime(dnstime / 1000.0);

		/***************************** 请求处理结束 *******************************/

		// 设置网络请求总时间
		if (netDataProcess.getStatus() == 0)
		{
			// The start time is read back from the record, where it was set above.
			double totalStartTime = netDataProcess.getStartRequestTime() / 1000.0;

			long endtime = ValueUtils.longValueOf(data.get("endtime"), -1L);
			double totalEndTime = endtime / 1000.0;
			// A missing endtime falls back to -1, which gives a negative end and fails this check.
			// Example: start 1000 and end 3500 give 2.5, while an end earlier than the start sets
			// nothing.
			if (totalStartTime > 0 && totalEndTime > 0)
			{
				if (totalEndTime >= totalStartTime)
					netDataProcess.setTotalTime(totalEndTime - totalStartTime);
			}
		}

		return netDataProcess;
	}

	/**
	 * Logs the record under a tag chosen by reqUseLib ("0", "1" or anything else) and a level
	 * chosen by state. State 1 logs at info and state 2 at debug. State 0 logs a warning when an
	 * error description exists and an error otherwise; any other state logs nothing.
	 */
	private void logNetData(INetCollector collector, ElongNetDataProcess netDataProcess)
	{
		Map<String, String> data = collector.getCollectData();
		String useLib = data.get("reqUseLib");
		int state = ValueUtils.intValueOf(data.get("state"), 1);

		if ("0".equals(useLib))
		{
			if (state == 1)
			{
				Log.i("Walle10", netDataProcess.toString());
			}
			else if (state == 2)
			{
				Log.d("Walle11", netDataProcess.toString());
			}
			else if (state == 0)
			{
				String internalErr_Reason = netDataProcess.getNetworkErrorDes();

				if (internalErr_Reason != null)
				{
					Log.w("Walle12", netDataProcess.toString());
				}
				else
				{
					Log.e("Walle13", netDataProcess.toString());
				}
			}
		}
		else if ("1".equals(useLib))
		{
			if (state == 1)
			{
				Log.i("Walle20", netDataProcess.toString());
			}
			else if (state == 2)
			{
				Log.d("Walle21", netDataProcess.toString());
			}
			else if (state == 0)
			{
				String internalErr_Reason = netDataProcess.getNetworkErrorDes();
				if (internalErr_Reason != null)
				{
					Log.w("Walle22", netDataProcess.toString());
				}
				else
				{
					Log.e("Walle23", netDataProcess.toString());
				}
			}
		}
		else
		{
			if (state == 1)
			{
				Log.i("Walle30", netDataProcess.toString());
			}
			else if (state == 2)
			{
				Log.d("Walle31", netDataProcess.toString());
			}
			else if (state == 0)
			{
				String internalErr_Reason = netDataProcess.getNetworkErrorDes();
				if (internalErr_Reason != null)
				{
					Log.w("Walle32", netDataProcess.toString());
				}
				else
				{
					Log.e("Walle33", netDataProcess.toString());
				}
			}
		}
	}
}
