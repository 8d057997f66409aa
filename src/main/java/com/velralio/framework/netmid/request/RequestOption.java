/*
 * Holds the options for one network request: the IHusky endpoint, the expected response class, a
 * caller tag and extra JSON parameters, none of which fastjson serializes. build() turns the
 * remaining bean properties into a JSON string and lays jsonParam on top of them. process() and
 * reset() pass the option to the processor chosen by the husky's type.
 */
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.ProcessManager;
import com.velralio.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class RequestOption extends BaseRequestOption implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies both the action URL and the processor type, so it must be set before process() or
	 * reset() is called.
	 */
	@JSONField(serialize = false)
	private IHusky husky;

	/** 响应对象类型 */
	@JSONField(serialize = false)
	private Class<? extends IResponse<?>> beanClass;

	@JSONField(serialize = false)
	private Object tag;

	@JSONField(serialize = false)
	private JSONObject jsonParam;

	/**
	 * New options default to gzip compression.
	 */
	public RequestOption() {
		this.setCompress("gzip");
	}

	@JSONField(serialize = false)
	public IHusky getHusky() {
		return husky;
	}

	public void setHusky(IHusky husky) {
		this.husky = husky;
	}

	public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
		this.beanClass = beanClass;
	}

	public Class<? extends IResponse<?>> getBeanClass() {
		return beanClass;
	}

	/**
	 * 生成请求参数串
	 */
	public String build() {
		// Round-tripping through a JSON string turns the serializable getters into a mutable map;
		// action and the fields marked serialize=false are left out.
		JSONObject optionParams = JSONObject
				.parseObject(JSONObject.toJSONString(this));
		if (jsonParam != null) {
			Iterator<Map.Entry<String, Object>> iterator = jsonParam.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				// Later puts overwrite, so custom parameters win: base {"a":0} with jsonParam
				// {"a":1} gives "a":1.
				optionParams.put(entry.getKey(), entry.getValue());
			}
		}
		return optionParams.toJSONString();
	}

	public RequestOption process() {
		ProcessManager.getProcess(husky.getType()).process(this);
		return this;
	}

	/**
	 * 获取TAG数据
	 */
	@JSONField(serialize = false)
	public Object getTag() {
		return tag;
	}

	/**
	 * 设置TAG数据
	 * 
	 * @param tag
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/***
	 * 设置自定义JSON参数
	 * 
	 * @param jsonParam
	 */
	public void setJsonParam(JSONObject jsonParam) {
		this.jsonParam = jsonParam;
	}

	/**
	 * 返回自定义的JSON参数
	 */
	public JSONObject getJsonParam() {
		return jsonParam;
	}

	/**
	 * Converts through the org.json string form; a null argument leaves the current jsonParam
	 * unchanged, whereas the fastjson overload would store null.
	 */
	public void setJsonParam(org.json.JSONObject jsonParam) {
		if (jsonParam != null) {
			this.jsonParam = JSONObject.parseObject(jsonParam.toString());
		}
	}

	/**
	 * 重置
	 */
	@Override
	public void reset() {
		super.reset();
		// Runs after super.reset() so the processor's changes land on the reset state instead of
		// being wiped by it.
		this.process();
	}

	@Override
	@JSONField(serialize = false)
	public String getAction() {
		// Concatenates without a separator, so url "base/" and name "list" give "base/list"; null
		// when no husky is set.
		return this.husky != null ? (this.husky.getUrl() + this.husky.getName())
				: null;
	}
}
