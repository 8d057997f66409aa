/*
 * Owns a replaceable NetBean factory and commits a collector's network data through it.
 */
package com.velralio.walleapm.harvest;

import com.velralio.walleapm.collector.INetCollector;

public interface INetManager {

	INetBeanFacotry getNetBeanFactory();

	void setNetBeanFactory(INetBeanFacotry factory);
	
	void commitNetData(INetCollector collector);
}
