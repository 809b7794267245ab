/*
 * Holds the session's DAO instances, here only the store type DAO, each built from a config
 * registered by DaoMaster.
 */
package com.bravonor.zhizunkabao.dao;

import com.bravonor.zhizunkabao.model.StoreTypeEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final StoreTypeEntityDao storeTypeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The shared config is cloned so each session gets its own identity scope instead of
        // changing the master's copy.
        DaoConfig storeTypeEntityDaoConfig = daoConfigMap.get(StoreTypeEntityDao.class).clone();
        storeTypeEntityDaoConfig.initIdentityScope(type);
        storeTypeEntityDao = new StoreTypeEntityDao(storeTypeEntityDaoConfig, this);
        // Registering by entity class lets the base session's generic insert, load and delete
        // methods find this DAO.
        registerDao(StoreTypeEntity.class, storeTypeEntityDao);
    }

    public StoreTypeEntityDao getStoreTypeEntityDao() {
        return storeTypeEntityDao;
    }
}
