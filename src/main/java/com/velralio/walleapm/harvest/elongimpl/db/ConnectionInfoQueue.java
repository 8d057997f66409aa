/*
 * Buffers batched request-log messages in a database table and uploads them, running each insert,
 * send pass and completion mark as a task on one single-thread executor so they run one after
 * another. recordConnectionInfo stores a message, trims the table, then queues a send pass. The
 * send pass reads the unsent rows and compares them with the batch it sent last time. After three
 * passes repeat a recent message with no clean pass between them, all work freezes for three
 * hours. Each remaining row is marked ready and posted; the response's allowSave flag is copied
 * into shared preferences, and completion is queued back on the same executor.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.exception.DuplicateReportException;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.req.ApmApi;
import com.velralio.walleapm.harvest.elongimpl.req.ElongNetMesInfoReq;
import com.velralio.walleapm.harvest.elongimpl.req.UploadService;
import com.velralio.android.tracelessdot.utils.MD5;
import com.velralio.walleapm.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求日志的发送队列，入库与上传都在单线程中顺序执行
 * 
 * 
 */
public class ConnectionInfoQueue {
	/**
	 * Freeze length in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, three hours, measured from
	 * the stored freezeTimeStamp in isFreezed.
	 */
	private static final int FREEZE_TIME = 3 * 60 * 60 * 1000;

	private ConnectionInfoAccessDao mConnectionInfoAccessDao;
	private ExecutorService mExeService;

	/**
	 * Send-flag values; send() only tests for SEND_SENDING, and a null flag is read as 0, the same
	 * as SEND_UNSEND.
	 */
	public static final int SEND_UNSEND = 0;
	public static final int SEND_SENDING = 1;
	public static final int SEND_SEND = 2;
	/**
	 * Last allowSave value seen from a response in this instance; it starts true, and a response
	 * writes preferences only when its value differs from this field.
	 */
	private boolean isAllowed = true;

	/**
	 * Count of send passes that found a repeated message with no clean pass between them; a clean
	 * pass or freeze() resets it, and reaching 3 triggers freeze().
	 */
	private int duplicateErrorCount = 0;

	// 保存前一次传输的队列
	private List<ConnectionInfo> lastSendRecord = new ArrayList<ConnectionInfo>();

	public ConnectionInfoQueue(ConnectionInfoAccessDao connectionInfoAccessDao) {
		mConnectionInfoAccessDao = connectionInfoAccessDao;
		// One worker thread runs inserts, send passes and onSendComplete calls in submission
		// order; lastSendRecord and duplicateErrorCount are only touched from that thread.
		mExeService = Executors.newSingleThreadExecutor();
	}

	/**
	 * The insert is queued before send() queues its pass, so the worker stores and trims the table
	 * before it reads the unsent rows.
	 */
	public void recordConnectionInfo(final String message) {
		doSyncWork(new Runnable() {
			@Override
			public void run() {
				mConnectionInfoAccessDao.insert(message);
				mConnectionInfoAccessDao.checkCountAndClear();
			}
		});
		send();
	}

	/**
	 * The freeze check runs when the task executes, not when it is submitted; while frozen or
	 * while allowSave is false the task is dropped, not postponed.
	 */
	public void doSyncWork(final Runnable work) {
		mExeService.submit(new Runnable() {
			@Override
			public void run() {
				if (!isFreezed()) {
					work.run();
				}
			}
		});
	}

	/**
	 * True when saving is disallowed or a freeze is active. An expired freeze is cleared in
	 * preferences as a side effect: frozen at T, a call at T + 3h + 1ms resets freeze to false.
	 */
	private boolean isFreezed() {
		boolean freeze = false;
		SharedPreferences sp = WalleContext.getContext().getSharedPreferences(
				ApmConfig.getSharePrefName(), Context.MODE_PRIVATE);
		freeze = sp.getBoolean("freeze", false);
		if (freeze) {
			// A missing timestamp reads as 0, so a freeze flag without one counts as expired at
			// once.
			long frezzTimeStamp = sp.getLong("freezeTimeStamp", 0);
			if (System.currentTimeMillis() - frezzTimeStamp > FREEZE_TIME) {
				freeze = false;
				sp.edit().putBoolean("freeze", false).commit();
			}
		}
		boolean allowSave = sp.getBoolean("allowSave", true);
		return !allowSave || freeze;
	}

	/**
	 * Starts a freeze: stores the flag and its start time, logs the table counts, then empties the
	 * table and the duplicate tracking, so work starts from an empty state once the freeze ends.
	 */
	private void freeze() {
		SharedPreferences sp = WalleContext.getContext().getSharedPreferences(
				ApmConfig.getSharePrefName(), Context.MODE_PRIVATE);
		sp.edit().putBoolean("freeze", true).commit();
		sp.edit()
				.putLong("freezeTimeStamp", System.currentTimeMillis())
				.commit();
		// The counts are read before clear() below, so the log shows the state that caused the
		// freeze.
		LogWriter
				.logException(
						"WalleApm",
						0,
						new DuplicateReportException(
								"Process:"
										+ ApmConfig
												.getCurProcessName(WalleContext
														.getContext())
										+ "{"
										+ "total="
										+ mConnectionInfoAccessDao.count()
										+ ",unsend="
										+ mConnectionInfoAccessDao
												.unSendCount()
										+ ",sending="
										+ mConnectionInfoAccessDao
												.sendingCount()
										+ ",background:"
										+ ElongActiveChecker
												.getBackGroudTimeStamp() + "}"));
		mConnectionInfoAccessDao.clear();
		lastSendRecord.clear();
		duplicateErrorCount = 0;
	}

	/**
	 * One upload pass on the worker, skipped without a network. It checks for repeats against
	 * lastSendRecord and drops the whole table if the unsent backlog exceeds
	 * ApmConfig.getMaxInfoCount(). Otherwise it posts each row as its own request. Any exception
	 * is printed and ends the pass.
	 */
	public void send() {
		doSyncWork(new Runnable() {
			@Override
			public void run() {
				try {
					if (NetUtils.isNetworkReady(WalleContext.getContext())) {
						List<ConnectionInfo> unSendInfos = mConnectionInfoAccessDao
								.getUnSendInfos();
						if (unSendInfos != null && !unSendInfos.isEmpty()) {
							boolean duplicateFounded = false;
							for (ConnectionInfo connInfo : unSendInfos) {
								for (ConnectionInfo lastRecord : lastSendRecord) {
									// Messages are compared by content. A match is a duplicate
									// unless the row is SEND_SENDING with a nonzero timestamp past
									// the threshold; a row sent 50 s ago and still sending counts,
									// one sent 200 s ago does not. Either way the inner loop stops
									// at the first match.
									if (connInfo.getMessage().equals(
											lastRecord.getMessage())) {
										// 只有发送中且已超过130秒的记录不算重复
										if (SEND_SENDING != getIntValue(connInfo
												.getSendFlag())
												|| getLongValue(connInfo
														.getSendTimeStamp()) == 0
												|| System.currentTimeMillis()
														- getLongValue(connInfo
																.getSendTimeStamp()) < 100 * 1000 + 30 * 1000) {
											duplicateErrorCount++;
											duplicateFounded = true;
										}
										break;
									}
								}
								if (duplicateFounded) {
									break;
								}
							}

							// A pass without repeats resets the count; the third repeating pass in
							// a row freezes, and the return skips sending this batch.
							if (!duplicateFounded) {
								duplicateErrorCount = 0;
							} else {
								if (duplicateErrorCount >= 3) {
									freeze();
									return;
								}
							}

							// An oversized backlog is logged and discarded instead of sent;
							// lastSendRecord is left as it was, so the next pass still compares
							// against the older batch.
							if (unSendInfos.size() > ApmConfig
									.getMaxInfoCount()) {
								LogWriter
										.logException(
												"WalleApm",
												0,
												new DuplicateReportException(
														"Process:"
																+ ApmConfig
																		.getCurProcessName(WalleContext
																				.getContext())
																+ "{"
																+ "total="
																+ mConnectionInfoAccessDao
																		.count()
																+ ",unsend="
																+ mConnectionInfoAccessDao
																		.unSendCount()
																+ ",sending="
																+ mConnectionInfoAccessDao
																		.sendingCount()
																+ ",background:"
																+ ElongActiveChecker
																		.getBackGroudTimeStamp()
																+ "}"));
								mConnectionInfoAccessDao.clear();
								return;
							} else {
								// Remember exactly this batch, so the next pass can spot messages
								// that come back still unsent.
								lastSendRecord.clear();
								lastSendRecord.addAll(unSendInfos);
							}

							for (final ConnectionInfo connInfo : unSendInfos) {
								// 发送请求日志
								ElongNetMesInfoReq reportReq = new ElongNetMesInfoReq();
								// The log id is the MD5 of the message text, so identical messages
								// share one id.
								reportReq.logId = MD5.getMD5Str(connInfo
										.getMessage());
								reportReq.logType = "network";
								reportReq.log = connInfo.getMessage();
								reportReq.time = "0";
								reportReq.process = ApmConfig
										.getCurProcessName(WalleContext
												.getContext())
										+ "";
								// The row rides along as the request tag, so the callback knows
								// which row to mark complete.
								reportReq.setTag(connInfo);
								reportReq.setUpdataGzip(true);
								// Called on the worker before the request starts, so it always
								// precedes any callback for this row.
								mConnectionInfoAccessDao.onSendReady(connInfo);
								// 请求APM
								UploadService.requestHttp(reportReq,
										ApmApi.applog, StringResponse.class,
										new IResponseCallback() {
											@Override
											public void onTaskReady(
													ElongRequest elongRequest) {
											}

											@Override
											public void onTaskDoing(
													ElongRequest elongRequest) {
											}

											@Override
											public void onTaskPost(
													ElongRequest elongRequest,
													IResponse<?> iResponse) {
												try {
													// getBooleanValue yields false when the key is
													// missing. Preferences are written only when the
													// value flips. A parse failure leaves the flag
													// alone, but the row is still marked complete below.
													JSONObject rspJson = JSON.parseObject(((StringResponse) iResponse)
															.getContent());
													boolean allowSave = rspJson
															.getBooleanValue("allowSave");
													if (isAllowed ^ allowSave) {
														isAllowed = allowSave;
														SharedPreferences sp = WalleContext
																.getContext()
																.getSharedPreferences(
																		ApmConfig
																				.getSharePrefName(),
																		Context.MODE_PRIVATE);
														sp.edit()
																.putBoolean(
																		"allowSave",
																		allowSave)
																.commit();
													}
												} catch (Exception ex) {
													ex.printStackTrace();
												}
												final ConnectionInfo requestTag = (ConnectionInfo) elongRequest
														.getRequestOption()
														.getTag();
												if (requestTag != null) {
													// Completion is queued on the worker, so it runs
													// after tasks already queued and is dropped if a
													// freeze or allowSave=false is in force when it
													// runs.
													doSyncWork(new Runnable() {
														@Override
														public void run() {
															ConnectionInfoQueue.this.mConnectionInfoAccessDao
																	.onSendComplete(requestTag);
														}
													});
												}
											}

											// Errors, cancels and timeouts do nothing, so only a
											// posted response schedules onSendComplete.
											@Override
											public void onTaskError(
													ElongRequest elongRequest,
													NetFrameworkError error) {
											}

											@Override
											public void onTaskCancel(
													ElongRequest elongRequest) {
											}

											@Override
											public void onTaskTimeoutMessage(
													ElongRequest elongRequest) {
											}
										});
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Null-safe unboxing for the duplicate check: a null flag or timestamp becomes 0.
	 */
	private int getIntValue(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	private long getLongValue(Long value) {
		return value == null ? 0 : value.longValue();
	}

}
