/*
 * Process-wide singleton that turns a collector into a record and commits it. getInstence creates
 * the single instance under a lock, and the factory defaults lazily to ElongNetBeanFacotry.
 * commitNetData builds the record through the current factory and then calls commit on it.
 */
package com.velralio.walleapm.harvest.elongimpl;

import com.velralio.walleapm.collector.INetCollector;
import com.velralio.walleapm.harvest.INetBeanFacotry;
import com.velralio.walleapm.harvest.INetManager;

public class ElongNetManager implements INetManager
{
	private INetBeanFacotry mNetBeanFacotry;

	private static ElongNetManager elongNetManager = null;

	public static synchronized ElongNetManager getInstence()
	{
		if (elongNetManager == null)
		{
			elongNetManager = new ElongNetManager();
		}

		return elongNetManager;
	}

	@Override
	public synchronized INetBeanFacotry getNetBeanFactory()
	{
		if (null == mNetBeanFacotry)
		{
			mNetBeanFacotry = new ElongNetBeanFacotry();
		}
		return mNetBeanFacotry;
	}

	@Override
	public void setNetBeanFactory(INetBeanFacotry factory)
	{
		mNetBeanFacotry = factory;
	}

	@Override
	public void commitNetData(INetCollector collector)
	{
		// A replacement factory must return ElongNetDataProcess objects, or this cast throws
		// ClassCastException.
		ElongNetDataProcess netDataProcess = (ElongNetDataProcess) getNetBeanFactory().createNetBean(collector);

		netDataProcess.commit();
	}

}
