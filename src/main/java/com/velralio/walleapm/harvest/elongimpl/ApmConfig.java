/*
 * Holds the collector's fixed tuning values and derives per-process names and limits from the
 * current Android process name. getCurProcessName looks the name up through ActivityManager and
 * caches it in PROCESSNAME, and the other getters reach it through WalleContext's context. The
 * main process is the one whose name equals the package name. The text after a colon in a process
 * name becomes a suffix on the database and preferences names.
 */
package com.velralio.walleapm.harvest.elongimpl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.walleapm.WalleContext;

import java.util.List;

/**
 * 配置文件
 *
 */
public class ApmConfig
{
	public static String HOST_FIREEYE = "collector.example";

	/**
	 * Cache for getCurProcessName; it stays null until a lookup finds this process's pid.
	 */
	public static String PROCESSNAME = null;

	/**
	 * The main process uses a flush period of 60 and every other process uses 120; getFlushPeriod
	 * picks between them.
	 */
	public final static long FLUSH_PERIOD_MAIN_PROCESS = 1 * 60;

	public final static long FLUSH_PERIOD_OTHER_PROCESS = 2 * 60;

	// 数据post时间
	public final static long FLUSH_DELAY = 20;

	// 准备提交数据最大量
	public final static int SEND_SIZE = 50;

	// 数据库中未提交数据的最大量
	public final static int INFO_MAX_COUNT_MAINPROCESS = 6;
	public final static int INFO_MAX_COUNT_OTHERPROCESS = 3;

	// 数据库名
	public final static String DATABASE_NAME = "apm_db.db";

	// 非主进程休眠时间
	public final static long NONMAINPROC_SLEEPTIME = 3L * 60L * 1000L;

	// Sleep在后台多少时间进行commit动作,默认是50s
	public final static long SLEEP_BACKGROUDTIME = 50000L;

	// 提交超时默认130s
	public final static int SENDING_TIMEOUT = 130000;

	// 完成状态
	public final static int STATUS_COMPLETED = 0;

	public final static long TIMEOUT_COMPLETED = 5 * 60 * 1000;

	public static String SHAREPREF_NAME_PRIX = "apm_prefs";

	/**
	 * For process name pkg:push the result is apm_db.db_push, for pkg it is apm_db.db, and with no
	 * known name it is apm_db.db_none.
	 */
	public static String getDBName()
	{
		String processName = getCurProcessName(WalleContext.getContext());

		if (processName == null)
		{
			return DATABASE_NAME + "_none";
		}
		String[] proNameItems = processName.split(":");
		if (proNameItems.length > 1)
		{
			return DATABASE_NAME + "_" + proNameItems[1];
		}
		else
		{
			return DATABASE_NAME;
		}
	}

	public static String getSharePrefName()
	{
		String processName = getCurProcessName(WalleContext.getContext());

		if (processName == null)
		{
			return SHAREPREF_NAME_PRIX + "_none";
		}
		String[] proNameItems = processName.split(":");
		if (proNameItems.length > 1)
		{
			return SHAREPREF_NAME_PRIX + "_" + proNameItems[1];
		}
		else
		{
			return SHAREPREF_NAME_PRIX;
		}
	}

	/**
	 * A null process name never equals the package name, so it yields the non-main period.
	 */
	public static long getFlushPeriod()
	{
		String processName = getCurProcessName(WalleContext.getContext());
		if (WalleContext.getContext().getPackageName().equals(processName))
		{
			return FLUSH_PERIOD_MAIN_PROCESS;
		}
		return FLUSH_PERIOD_OTHER_PROCESS;
	}

	public static int getMaxInfoCount()
	{
		String processName = getCurProcessName(WalleContext.getContext());
		if (WalleContext.getContext().getPackageName().equals(processName))
		{
			return INFO_MAX_COUNT_MAINPROCESS;
		}
		else
		{
			return INFO_MAX_COUNT_OTHERPROCESS;
		}
	}

	public static String getCurProcessName(Context context)
	{
		// An empty cached name counts as unset and triggers a fresh lookup.
		if (!TextUtils.isEmpty(PROCESSNAME))
			return PROCESSNAME;

		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();
		if (runningAppList != null)
		{
			for (ActivityManager.RunningAppProcessInfo appProcess : runningAppList)
			{
				if (appProcess.pid == pid)
				{
					PROCESSNAME = appProcess.processName;
					break;
				}
			}
		}

		return PROCESSNAME;
	}
}
