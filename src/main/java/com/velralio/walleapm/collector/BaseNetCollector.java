/*
 * Stores collected key/value pairs in a ConcurrentHashMap and renders them as JSON in toString;
 * subclasses supply commitNetData and the NetBean accessors.
 */
package com.velralio.walleapm.collector;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口采集器的基础类
 * 主要实现了接口数据存储的方法
 */
public abstract class BaseNetCollector implements INetCollector {
	private Map<String, String> collectedData = new ConcurrentHashMap<String, String>();

	@Override
	public void collect(String key, String data) {
		// ConcurrentHashMap rejects null keys and values, so collecting a null throws
		// NullPointerException inside the caller's try block.
		collectedData.put(key, data);
	}

	@Override
	public Map<String, String> getCollectData() {
		return collectedData;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(collectedData);
	}

}
