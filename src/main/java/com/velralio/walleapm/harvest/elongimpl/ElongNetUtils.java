/*
 * Scans network interfaces in enumeration order and returns, as text, the first IPv4 address that
 * is not a loopback address.
 */
package com.velralio.walleapm.harvest.elongimpl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class ElongNetUtils
{
	// 获取本机第一个非回环IPv4地址
	public static String getLocalHostIp()
	{
		String ipaddress = "";
		try
		{
			Enumeration<NetworkInterface> en;

			en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements())
				{
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && ip instanceof Inet4Address)
					{
						return ip.getHostAddress();
					}
				}
			}

		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
		// Reached when no interface has such an address or the enumeration throws SocketException;
		// the result is then the empty string.
		return ipaddress;
	}


}
