/*
 * Shares one writable SQLite connection among callers: openDatabase counts each user and opens the
 * connection only for the first, and closeDatabase closes it only when the count returns to zero,
 * so every openDatabase needs exactly one matching closeDatabase.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.cloud.db.DBOpenHelper;

/**
 * 数据库连接管理：多个DAO共用一个连接，最后一个使用者关闭时才真正关闭
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final DBOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * Number of callers holding the connection; for example two opens then one close leave it at 1
     * and the database open.
     */
    private int openCounter;

    private DatabaseManager(Context context) {
        // The application context is kept so the single instance does not hold on to the caller's
        // activity.
        helper = new DBOpenHelper(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCounter++;
        if (openCounter == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        openCounter--;
        if (openCounter == 0) {
            database.close();
        }
    }
}
