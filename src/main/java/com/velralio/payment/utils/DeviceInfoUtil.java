/*
 * Static helpers that gather device and environment facts: fixed terminal and OS labels, the SDK
 * level, telephony identifiers, whether an su binary exists, free memory, the number of installed
 * apps, the screen diagonal, the first non-loopback IPv4 address, and the current zone, date and
 * time as text. The methods share no state and can be called in any order. Many of them catch
 * exceptions and return a default (empty string, 0 or false) instead of throwing, so a missing
 * permission yields a blank value rather than a crash. The battery receiver must be unregistered
 * with the same context it was registered on.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velralio.payment.broadcast.BatteryReceiver;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

public class DeviceInfoUtil {

	/**
	 * 获取终端类型（固定APP）
	 *
	 * @return 终端类型
	 */
	public static String deviceType() {
		return "APP";
	}

	/**
	 * 获取设备号
	 *
	 * @param context
	 * @return
	 */
	public static String deviceId(Context context) {
		// getSystemService can return null, hence the check; if getDeviceId throws, for example a
		// SecurityException without phone-state permission, the result falls back to "", while a
		// null returned by getDeviceId itself is passed through unchanged.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = "";
		if (tm != null) {
			try {
				deviceId = tm.getDeviceId();
			} catch (Exception e) {
				deviceId = "";
			}
		}
		return deviceId;
	}

	/**
	 * 获取操作系统
	 *
	 * @return
	 */
	public static String deviceOSType() {
		return "Android";
	}

	/**
	 * 获取操作系统版本
	 *
	 * @return
	 */
	public static String deviceOsVersion() {
		// Returns the numeric API level as text, such as "28", not the release name.
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * 获取ROOT状态
	 *
	 * @return
	 */
	public static boolean deviceRootState() {
        boolean root = false;
        try {
            // Root is judged only by an su file at these two paths, so su anywhere else reports
            // false, and an exception during the check leaves the result false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {
        }
        return root;
    }

	/**
	 * 注册电量广播
	 *
	 * @param context
	 * @param batteryReceiver
	 */
	public static void registBatteryReciver(Context context, BatteryReceiver batteryReceiver) {
		if (batteryReceiver != null) {
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
			// battery state as soon as it is registered; a null receiver is ignored.
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(batteryReceiver, intentFilter);
		}
	}

	/**
	 * 注销广播
	 *
	 * @param context
	 * @param batteryReceiver
	 */
	public static void unRegistBatterReciver(Context context, BatteryReceiver batteryReceiver) {
		if (batteryReceiver != null) {
			// unregisterReceiver throws IllegalArgumentException if this receiver was never
			// registered on this context, and that exception is not caught here.
			context.unregisterReceiver(batteryReceiver);
		}
	}

	/**
	 * 获取可用内存
	 *
	 * @param context
	 * @return
	 */
	public static long deviceFreeRAM(Context context) {
        long freeRam = 0l;
        try {

            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // If the ActivityManager is null, mi keeps its default fields and the method returns
            // 0; the value is in bytes.
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            freeRam = mi.availMem;
        } catch (Exception e) {
        }
        return freeRam;
    }

	/**
	 * 获取安装应用个数
	 *
	 * @param context
	 * @return
	 */
	public static int deviceAppAmount(Context context) {
        int appCount = 0;
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            if (packageManager != null) {
                // The count is every package this call returns, system packages included; any
                // failure leaves 0.
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                if (installedPackages != null) {
                    appCount = installedPackages.size();
                }
            }

        } catch (Exception e) {
        }
        return appCount;
    }

	/**
	 * 获取IMEI号，需android.permission.READ_PHONE_STATE权限
	 *
	 * @param context
	 * @return
	 */
	public static String deviceIMEI(Context context) {
        // Same lookup and fallbacks as deviceId.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        if (tm != null) {
            try {
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                deviceId = "";
            }
        }
        return deviceId;
    }

	/**
	 * 得到IMSI号，需android.permission.READ_PHONE_STATE权限
	 *
	 * @param context
	 * @return
	 */
	public static String deviceIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceIMSI = "";
        if (tm != null) {
            try {
                // getSubscriberId gives the SIM's IMSI; a failure yields "", a null result is
                // returned as null.
                deviceIMSI = tm.getSubscriberId();
            } catch (Exception e) {
                deviceIMSI = "";
            }
        }
        return deviceIMSI;
    }

	/**
	 * 获取ICCID号，需android.permission.READ_PHONE_STATE权限
	 *
	 * @param context
	 * @return
	 */
	public static String deviceICCID(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceICCID = "";
        if (tm != null) {
            try {
                // getSimSerialNumber gives the SIM serial; a failure yields "", a null result is
                // returned as null.
                deviceICCID = tm.getSimSerialNumber();
            } catch (Exception e) {
                deviceICCID = "";
            }
        }
        return deviceICCID;
    }

	/**
	 * 获取设备尺寸
	 *
	 * @param context
	 */
	public static double deviceSize(Activity context) {
        double screenInches = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Needs an Activity for its window manager; any failure leaves the result at 0.
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Pixels divided by dots per inch give inches per side, and the diagonal is the
            // hypotenuse: 1080 px at 480 dpi is 2.25 in, 1920 px at 480 dpi is 4.0 in, so
            // sqrt(5.0625 + 16) ≈ 4.59 in.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            screenInches = Math.sqrt(x + y);// 屏幕尺寸
        } catch (Exception e) {
        }
        return screenInches;
    }

	/**
	 * 获取第一个非回环的IPv4地址
	 *
	 * @return
	 */
	public static String getIpAddressString() {
		try {
			// Interfaces and addresses are walked in enumeration order, and the first IPv4 address
			// that is not loopback wins; IPv6 addresses are skipped, and "" is returned when none
			// qualifies or a SocketException occurs.
			for (Enumeration<NetworkInterface> enNetI = NetworkInterface
					.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
				NetworkInterface netI = enNetI.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = netI
						.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取时区
	 *
	 * @return
	 */
	public static String systemTimezone() {
		TimeZone tz = TimeZone.getDefault();
		// With daylight set to false, the standard-time short name is returned even while daylight
		// saving is in effect; the text depends on the default locale.
		return tz.getDisplayName(false, TimeZone.SHORT);
	}

	/**
	 * 获取日期
	 *
	 * @return
	 */
	public static String systemData() {
		String dateString = "";
		try {
			// Formats in the default time zone; a fresh formatter per call means no formatter is
			// shared between threads.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			dateString = simpleDateFormat.format(new Date());
		} catch (Exception e) {
		}
		return dateString;
	}

	/**
	 * 获取时间
	 *
	 * @return
	 */
	public static String systemTime() {
		String dateString = "";
		try {
			// Same as systemData, but with a 24-hour clock time after the date.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			dateString = simpleDateFormat.format(new Date());
		} catch (Exception e) {
		}
		return dateString;
	}

}
