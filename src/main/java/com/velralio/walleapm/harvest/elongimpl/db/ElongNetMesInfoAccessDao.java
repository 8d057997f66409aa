/*
 * Wraps the greenDAO table of network request records with counting, upsert, and a
 * read-then-delete of the rows that are ready to ship.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;
import com.velralio.walleapm.harvest.elongimpl.dao.ElongNetMesInfoDao;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ElongNetMesInfoAccessDao {

	private ElongNetMesInfoDao mElongNetMesInfoDao;

	public ElongNetMesInfoAccessDao(ElongNetMesInfoDao elongNetMesInfoDao) {
		super();
		mElongNetMesInfoDao = elongNetMesInfoDao;
	}

	/**
	 * A row is valid when its status is 0 or its request started more than five minutes ago; at
	 * now = 600,000 ms the cutoff is 300,000, so a row started at 250,000 qualifies whatever its
	 * status.
	 */
	public long getValidCount() {
		QueryBuilder<ElongNetMesInfo> queryBuilder = mElongNetMesInfoDao
				.queryBuilder();
		queryBuilder.where(queryBuilder.or(
				ElongNetMesInfoDao.Properties.Status.eq(0),
				ElongNetMesInfoDao.Properties.StartRequestTime
						.lt(getCurrentTime() - 5 * 60 * 1000)));
		return queryBuilder.count();
	}

	public long getTotalCount() {
		return mElongNetMesInfoDao.count();
	}

	/**
	 * 添加或者更新EelongNetMesInfo
	 * 
	 * @param elongNetMesInfo
	 */
	public long insertOrReplaceInfo(ElongNetMesInfo elongNetMesInfo) {
		return mElongNetMesInfoDao.insertOrReplace(elongNetMesInfo);
	}

	/**
	 * Lists and then deletes with the same builder, so returned rows are gone from the table. The
	 * cutoff is computed once inside where(), so the list and the delete use the same time. The
	 * delete does not detach cached entities.
	 */
	public List<ElongNetMesInfo> getValidInfoAndDelete() {
		QueryBuilder<ElongNetMesInfo> queryBuilder = mElongNetMesInfoDao
				.queryBuilder();
		queryBuilder.where(queryBuilder.or(
				ElongNetMesInfoDao.Properties.Status.eq(0),
				ElongNetMesInfoDao.Properties.StartRequestTime
						.lt(getCurrentTime() - 5 * 60 * 1000)));
		List<ElongNetMesInfo> ret = queryBuilder.list();
		DeleteQuery<ElongNetMesInfo> bd = queryBuilder.buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
		return ret;
	}

	private long getCurrentTime() {
		return System.currentTimeMillis();
	}

}
