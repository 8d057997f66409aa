/*
 * Lazily creates one single-thread scheduled executor shared by every caller, such as
 * UserActionManager's periodic config refresh.
 */
package com.velralio.abtest.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorServiceHandler {

	private static ScheduledExecutorService mSingleThreadScheduledExecutor;
	private static Object lockExecutor = new Object();
	
	
	/**
	 * 返回线程池中的单线程定时服务
	 */
	public static ScheduledExecutorService getScheduledExecutorService() {
		if (mSingleThreadScheduledExecutor == null) {
			synchronized (lockExecutor) {
				// Checked again under the lock so two callers racing past the outer check still
				// create only one executor.
				if (mSingleThreadScheduledExecutor == null) {
					mSingleThreadScheduledExecutor = Executors
							.newSingleThreadScheduledExecutor();
				}
			}

		}
		return mSingleThreadScheduledExecutor;
	}
}
