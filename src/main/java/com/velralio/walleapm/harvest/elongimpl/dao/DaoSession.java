/*
 * Gives one session its own DAO instances. The constructor clones each DaoConfig from the map that
 * DaoMaster built and gives the clone an identity scope of the requested type. It then builds the
 * DAO on that clone and registers the DAO under its entity class.
 */
package com.velralio.walleapm.harvest.elongimpl.dao;

import android.database.sqlite.SQLiteDatabase;

import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the APM DAOs of one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig elongNetMesInfoDaoConfig;
    private final DaoConfig connectionInfoDaoConfig;

    private final ElongNetMesInfoDao elongNetMesInfoDao;
    private final ConnectionInfoDao connectionInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session; get returns null, and clone
        // then throws, if DaoMaster did not register the DAO class.
        elongNetMesInfoDaoConfig = daoConfigMap.get(ElongNetMesInfoDao.class).clone();
        elongNetMesInfoDaoConfig.initIdentityScope(type);

        connectionInfoDaoConfig = daoConfigMap.get(ConnectionInfoDao.class).clone();
        connectionInfoDaoConfig.initIdentityScope(type);

        elongNetMesInfoDao = new ElongNetMesInfoDao(elongNetMesInfoDaoConfig, this);
        connectionInfoDao = new ConnectionInfoDao(connectionInfoDaoConfig, this);

        registerDao(ElongNetMesInfo.class, elongNetMesInfoDao);
        registerDao(ConnectionInfo.class, connectionInfoDao);
    }

    /**
     * Empties both identity caches, so later loads build fresh objects from the database instead
     * of returning cached instances.
     */
    public void clear() {
        elongNetMesInfoDaoConfig.getIdentityScope().clear();
        connectionInfoDaoConfig.getIdentityScope().clear();
    }

    public ElongNetMesInfoDao getElongNetMesInfoDao() {
        return elongNetMesInfoDao;
    }

    public ConnectionInfoDao getConnectionInfoDao() {
        return connectionInfoDao;
    }

}
