/*
 * Holds the database session for two greenDAO entity types, events and connections. The
 * constructor clones each DAO's config so that this session gets its own identity scope of the
 * requested type. It then builds the two DAOs on those configs and registers them by entity class.
 * clear empties both identity scopes.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig saviorEventsDaoConfig;
    private final DaoConfig saviorConnectionDaoConfig;

    private final SaviorEventsDao saviorEventsDao;
    private final SaviorConnectionDao saviorConnectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the config object held in daoConfigMap.
        saviorEventsDaoConfig = daoConfigMap.get(SaviorEventsDao.class).clone();
        saviorEventsDaoConfig.initIdentityScope(type);

        saviorConnectionDaoConfig = daoConfigMap.get(SaviorConnectionDao.class).clone();
        saviorConnectionDaoConfig.initIdentityScope(type);

        saviorEventsDao = new SaviorEventsDao(saviorEventsDaoConfig, this);
        saviorConnectionDao = new SaviorConnectionDao(saviorConnectionDaoConfig, this);

        registerDao(SaviorEvents.class, saviorEventsDao);
        registerDao(SaviorConnection.class, saviorConnectionDao);
    }

    /**
     * Only cached entity instances are dropped; rows in the database stay.
     */
    public void clear() {
        saviorEventsDaoConfig.getIdentityScope().clear();
        saviorConnectionDaoConfig.getIdentityScope().clear();
    }

    public SaviorEventsDao getSaviorEventsDao() {
        return saviorEventsDao;
    }

    public SaviorConnectionDao getSaviorConnectionDao() {
        return saviorConnectionDao;
    }

}
