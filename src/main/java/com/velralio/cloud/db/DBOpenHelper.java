/*
 * Declares the schema of a local SQLite file that holds plugin records and cloud command records,
 * and exposes the table and column names the DAO classes use to build their queries. The framework
 * calls onCreate when the file is first made and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. The upgrade drops both tables and rebuilds them, so all their rows are lost.
 */
package com.velralio.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "elong_download.db";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which discards
     * every stored plugin and command row.
     */
    private static final int DATABASE_VERSION = 2;
    
    public static final String HEADER_TABLE = "requesHeader";
    
    public static final String PLUGIN_TABLE = "elongPlugin";
    public static final String CLOUDORDER_TABLE = "elongCloudOrder";
    /**
     * 下载缓存表
     */
    public static final String DONLOAD_TABLE = "elongDownload";

    public static final String VERSION = "version";
    public static final String MD5 = "md5";
    public static final String NAME = "name";

    public static final String URI = "uri";
    public static final String STATUS = "status";
    public static final String CURRENT_BYTES = "current_bytes";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String DOWNLOAD_ID = "id";
    
    /**
     * 存储插件信息数据表
     */
    private static final String CREATE_PLUGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + PLUGIN_TABLE
            + "(id integer primary key autoincrement, name varchar(60) UNIQUE,  version int, md5 varchar(60),  path varchar(255) , minVersion varchar(60), maxVersion varchar(60) ,disable bit ,isGoH5 bit , goH5Url varchar(100), isNeedUpdate bit ,updateUrl varchar(255), orderId int)";
    
    /**
     * 存储云指令信息数据表
     */
    private static final String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS " + CLOUDORDER_TABLE
            + "(id integer primary key autoincrement, orderId int UNIQUE, bizType int ,  commandType int, appMinVersion varchar(60),  appMaxVersion varchar(60) ,"
            + "commandInfo  varchar(100),dataVersion varchar(60),extendParams varchar(60),md5 varchar(100))";

    /**
     * 创建数据库
     * 
     * @param context
     */
    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建插件表
        db.execSQL(CREATE_PLUGIN_TABLE);
        // The command table makes orderId UNIQUE, so a second row with the same orderId is
        // rejected. CloudOrderDAO's positional inserts must follow this statement's column order.
        db.execSQL(CREATE_ORDER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only a forward upgrade drops the tables. onCreate below is still reached in every case,
        // and its IF NOT EXISTS clauses leave any existing table untouched.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + PLUGIN_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + CLOUDORDER_TABLE);
        }

        onCreate(db);

    }
}
