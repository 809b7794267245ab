/*
 * Maps StoreTypeEntity to the STORE_TYPE_ENTITY table, which has two text columns: VALUE as a
 * primary key supplied by the caller, and NAME. Binding writes parameters 1 and 2 in property
 * order, and reading uses offset+0 and offset+1. The Properties ordinals, the CREATE TABLE column
 * order and these indexes must therefore stay in step.
 */
package com.bravonor.zhizunkabao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravonor.zhizunkabao.model.StoreTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 店铺类型表 "STORE_TYPE_ENTITY"，以类型值为主键
 */
public class StoreTypeEntityDao extends AbstractDao<StoreTypeEntity, String> {

    public static final String TABLENAME = "STORE_TYPE_ENTITY";

    public static class Properties {
        /**
         * Ordinal 0 together with the true flag marks VALUE as the primary key column. The key is
         * text, not a SQLite row id.
         */
        public final static Property Value = new Property(0, String.class, "value", true, "VALUE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public StoreTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "STORE_TYPE_ENTITY" (...).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_TYPE_ENTITY\" (" +
                "\"VALUE\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_TYPE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreTypeEntity entity) {
        // Clearing first means a null field stays bound as SQL NULL instead of keeping the
        // previous entity's value. A null VALUE then violates NOT NULL on insert.
        stmt.clearBindings();
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(1, value);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreTypeEntity entity) {
        stmt.clearBindings();
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(1, value);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets a query place them
        // after other columns. A NULL key column reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StoreTypeEntity readEntity(Cursor cursor, int offset) {
        return new StoreTypeEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, StoreTypeEntity entity, int offset) {
        entity.setValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(StoreTypeEntity entity, long rowId) {
        return entity.getValue();
    }

    @Override
    public String getKey(StoreTypeEntity entity) {
        // Returns null for a null entity. hasKey, by contrast, throws NullPointerException on one.
        return entity != null ? entity.getValue() : null;
    }

    @Override
    public boolean hasKey(StoreTypeEntity entity) {
        return entity.getValue() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update write a changed NAME back to the row found by its VALUE key.
        return true;
    }
}
