/*
 * Turns the data held by a network collector into a NetBean record.
 */
package com.velralio.walleapm.harvest;

import com.velralio.walleapm.collector.INetCollector;

public interface INetBeanFacotry {

	NetBean createNetBean(INetCollector collector);

}
