/*
 * Contract for request collectors: gather pairs with collect, send them with commitNetData, read
 * them back with getCollectData, and carry an attached NetBean.
 */
package com.velralio.walleapm.collector;

import com.velralio.walleapm.harvest.NetBean;

import java.util.Map;

/**
 * 接口采集器接口。所有实现类必须保证线程安全
 */
public interface INetCollector {
	/**
	 * 采集数据
	 * 该方法不能直接发送数据，需调用<code>commitNetData()</code> 统一发送
	 */
	public void collect(String key, String data);

	/**
	 * 将采集数据发送到发送缓存器
	 */
	public void commitNetData();

	/**
	 * 获得已采集的数据，用于流程监视和调试
	 */
	public Map<String, String> getCollectData();


	public NetBean getNetBean();

	public void setNetBean(NetBean netBean);
}
