package com.velralio.framework.net.debug;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Debug mode only: keeps the last requests and their answers, for the debug screens, and saves them to
 * a file.
 */
public class DebugReqManager {

	private static final int MAX_RECORDS = 200;
	private static DebugReqManager instance;

	private final Context context;
	private final Map<Integer, DebugReqInfo> records = new LinkedHashMap<Integer, DebugReqInfo>();

	private DebugReqManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized DebugReqManager getInstance(Context context) {
		if (instance == null) {
			instance = new DebugReqManager(context);
		}
		return instance;
	}

	/** The manager if debug mode made it, else null. */
	static synchronized DebugReqManager peek() {
		return instance;
	}

	/** The record of a request id, made on first use. */
	synchronized DebugReqInfo record(int id) {
		DebugReqInfo info = records.get(id);
		if (info == null) {
			info = new DebugReqInfo();
			info.setId(id);
			info.setStartTime(System.currentTimeMillis());
			records.put(id, info);
			if (records.size() > MAX_RECORDS) {
				records.remove(records.keySet().iterator().next());
			}
		}
		return info;
	}

	public synchronized List<DebugReqInfo> getReqRecords() {
		List<DebugReqInfo> list = new ArrayList<DebugReqInfo>(records.values());
		Collections.reverse(list);
		return list;
	}

	public synchronized void clear() {
		records.clear();
	}

	/** Writes the records as JSON to files/netlog.txt and returns that file. */
	public File saveRecordToFile() {
		File file = new File(context.getFilesDir(), "netlog.txt");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(JSON.toJSONString(getReqRecords(), true).getBytes("utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
}
