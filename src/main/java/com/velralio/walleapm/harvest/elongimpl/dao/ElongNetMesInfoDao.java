/*
 * Maps ElongNetMesInfo objects to the ELONG_NET_MES_INFO table for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity's 31 fields into an insert or update
 * statement, the two readEntity methods rebuild an entity from a cursor row, and
 * updateKeyAfterInsert stores SQLite's new row id back into the entity. Each field keeps one
 * position throughout: its Properties ordinal, its place in CREATE TABLE, its bind index (ordinal
 * plus one) and its cursor column (ordinal plus offset). A change to any of these lists must be
 * made to all of them, and SCHEMA_VERSION must rise, because an existing table is only rebuilt on
 * a version change.
 */
package com.velralio.walleapm.harvest.elongimpl.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ELONG_NET_MES_INFO.
 */
public class ElongNetMesInfoDao extends AbstractDao<ElongNetMesInfo, Long> {

    /**
     * The DDL strings below spell the table name out again, so a rename must change both.
     */
    public static final String TABLENAME = "ELONG_NET_MES_INFO";

    /**
     * Properties of entity ElongNetMesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive property; every primitive here has a NOT NULL column and is
         * bound and read without null checks.
         */
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property RequestID = new Property(2, String.class, "requestID", false, "REQUEST_ID");
        public final static Property RequestHost = new Property(3, String.class, "requestHost", false, "REQUEST_HOST");
        public final static Property ServerIP = new Property(4, String.class, "serverIP", false, "SERVER_IP");
        public final static Property ServiceURL = new Property(5, String.class, "serviceURL", false, "SERVICE_URL");
        public final static Property Scheme = new Property(6, String.class, "scheme", false, "SCHEME");
        public final static Property Port = new Property(7, String.class, "port", false, "PORT");
        public final static Property IsWebView = new Property(8, String.class, "isWebView", false, "IS_WEB_VIEW");
        /**
         * Ordinals 9 to 15 are the primitive measurements; in bindValues they sit at parameters 10
         * to 16.
         */
        public final static Property StartRequestTime = new Property(9, long.class, "startRequestTime", false, "START_REQUEST_TIME");
        public final static Property ConnectionTime = new Property(10, double.class, "connectionTime", false, "CONNECTION_TIME");
        public final static Property FirstPacketTime = new Property(11, double.class, "firstPacketTime", false, "FIRST_PACKET_TIME");
        public final static Property DnsTime = new Property(12, double.class, "dnsTime", false, "DNS_TIME");
        public final static Property TotalTime = new Property(13, double.class, "totalTime", false, "TOTAL_TIME");
        public final static Property TotalResponseBytes = new Property(14, long.class, "totalResponseBytes", false, "TOTAL_RESPONSE_BYTES");
        public final static Property HttpStatusCode = new Property(15, int.class, "httpStatusCode", false, "HTTP_STATUS_CODE");
        public final static Property HttpMethod = new Property(16, String.class, "httpMethod", false, "HTTP_METHOD");
        public final static Property MobileCarrier = new Property(17, String.class, "mobileCarrier", false, "MOBILE_CARRIER");
        public final static Property RadioAccessTechnology = new Property(18, String.class, "radioAccessTechnology", false, "RADIO_ACCESS_TECHNOLOGY");
        public final static Property NetworkType = new Property(19, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property CurrentCountry = new Property(20, String.class, "currentCountry", false, "CURRENT_COUNTRY");
        public final static Property CurrentProvince = new Property(21, String.class, "currentProvince", false, "CURRENT_PROVINCE");
        public final static Property CurrentCity = new Property(22, String.class, "currentCity", false, "CURRENT_CITY");
        public final static Property Latitude = new Property(23, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(24, String.class, "longitude", false, "LONGITUDE");
        public final static Property DeviceIPAddress = new Property(25, String.class, "deviceIPAddress", false, "DEVICE_IPADDRESS");
        public final static Property NetworkErrorDes = new Property(26, String.class, "networkErrorDes", false, "NETWORK_ERROR_DES");
        public final static Property DnsHost = new Property(27, String.class, "dnsHost", false, "DNS_HOST");
        public final static Property QueryStr = new Property(28, String.class, "queryStr", false, "QUERY_STR");
        public final static Property ResponseHeader = new Property(29, String.class, "responseHeader", false, "RESPONSE_HEADER");
        /**
         * Ordinal 30 is the last; ElongNetMesInfo declares 31 fields, one for each ordinal from 0
         * to 30.
         */
        public final static Property ResponseStr = new Property(30, String.class, "responseStr", false, "RESPONSE_STR");
    }

    public ElongNetMesInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form with its own cloned config, so loaded entities join that session's
     * identity scope.
     */
    public ElongNetMesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call a no-op; DaoMaster.OpenHelper.onCreate passes false
        // because the database is new at that point.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL appears only on primitive fields, matching bindValues, which always binds
        // those; String columns accept NULL. AUTOINCREMENT stops SQLite from reusing the ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'ELONG_NET_MES_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'STATUS' INTEGER NOT NULL," + // 1: status
                "'REQUEST_ID' TEXT," + // 2: requestID
                "'REQUEST_HOST' TEXT," + // 3: requestHost
                "'SERVER_IP' TEXT," + // 4: serverIP
                "'SERVICE_URL' TEXT," + // 5: serviceURL
                "'SCHEME' TEXT," + // 6: scheme
                "'PORT' TEXT," + // 7: port
                "'IS_WEB_VIEW' TEXT," + // 8: isWebView
                "'START_REQUEST_TIME' INTEGER NOT NULL," + // 9: startRequestTime
                "'CONNECTION_TIME' REAL NOT NULL," + // 10: connectionTime
                "'FIRST_PACKET_TIME' REAL NOT NULL," + // 11: firstPacketTime
                "'DNS_TIME' REAL NOT NULL," + // 12: dnsTime
                "'TOTAL_TIME' REAL NOT NULL," + // 13: totalTime
                "'TOTAL_RESPONSE_BYTES' INTEGER NOT NULL," + // 14: totalResponseBytes
                "'HTTP_STATUS_CODE' INTEGER NOT NULL," + // 15: httpStatusCode
                "'HTTP_METHOD' TEXT," + // 16: httpMethod
                "'MOBILE_CARRIER' TEXT," + // 17: mobileCarrier
                "'RADIO_ACCESS_TECHNOLOGY' TEXT," + // 18: radioAccessTechnology
                "'NETWORK_TYPE' TEXT," + // 19: networkType
                "'CURRENT_COUNTRY' TEXT," + // 20: currentCountry
                "'CURRENT_PROVINCE' TEXT," + // 21: currentProvince
                "'CURRENT_CITY' TEXT," + // 22: currentCity
                "'LATITUDE' TEXT," + // 23: latitude
                "'LONGITUDE' TEXT," + // 24: longitude
                "'DEVICE_IPADDRESS' TEXT," + // 25: deviceIPAddress
                "'NETWORK_ERROR_DES' TEXT," + // 26: networkErrorDes
                "'DNS_HOST' TEXT," + // 27: dnsHost
                "'QUERY_STR' TEXT," + // 28: queryStr
                "'RESPONSE_HEADER' TEXT," + // 29: responseHeader
                "'RESPONSE_STR' TEXT);"); // 30: responseStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // DevOpenHelper's upgrade passes ifExists true, so a missing table does not make the drop
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ELONG_NET_MES_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElongNetMesInfo entity) {
        // The statement is reused across entities; clearing first makes every unbound parameter
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the next key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound without a null check; an unset status is written as 0, which the
        // NOT NULL column accepts.
        stmt.bindLong(2, entity.getStatus());

        // Each String is bound only when it is non-null; a skipped bind stores NULL because of the
        // clearBindings call above.
        String requestID = entity.getRequestID();
        if (requestID != null) {
            stmt.bindString(3, requestID);
        }

        String requestHost = entity.getRequestHost();
        if (requestHost != null) {
            stmt.bindString(4, requestHost);
        }

        String serverIP = entity.getServerIP();
        if (serverIP != null) {
            stmt.bindString(5, serverIP);
        }

        String serviceURL = entity.getServiceURL();
        if (serviceURL != null) {
            stmt.bindString(6, serviceURL);
        }

        String scheme = entity.getScheme();
        if (scheme != null) {
            stmt.bindString(7, scheme);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(8, port);
        }

        String isWebView = entity.getIsWebView();
        if (isWebView != null) {
            stmt.bindString(9, isWebView);
        }
        // For example, totalTime has ordinal 13 and is bound at parameter 14, and
        // totalResponseBytes has ordinal 14 and is bound at 15.
        stmt.bindLong(10, entity.getStartRequestTime());
        stmt.bindDouble(11, entity.getConnectionTime());
        stmt.bindDouble(12, entity.getFirstPacketTime());
        stmt.bindDouble(13, entity.getDnsTime());
        stmt.bindDouble(14, entity.getTotalTime());
        stmt.bindLong(15, entity.getTotalResponseBytes());
        stmt.bindLong(16, entity.getHttpStatusCode());

        String httpMethod = entity.getHttpMethod();
        if (httpMethod != null) {
            stmt.bindString(17, httpMethod);
        }

        String mobileCarrier = entity.getMobileCarrier();
        if (mobileCarrier != null) {
            stmt.bindString(18, mobileCarrier);
        }

        String radioAccessTechnology = entity.getRadioAccessTechnology();
        if (radioAccessTechnology != null) {
            stmt.bindString(19, radioAccessTechnology);
        }

        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(20, networkType);
        }

        String currentCountry = entity.getCurrentCountry();
        if (currentCountry != null) {
            stmt.bindString(21, currentCountry);
        }

        String currentProvince = entity.getCurrentProvince();
        if (currentProvince != null) {
            stmt.bindString(22, currentProvince);
        }

        String currentCity = entity.getCurrentCity();
        if (currentCity != null) {
            stmt.bindString(23, currentCity);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(24, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(25, longitude);
        }

        String deviceIPAddress = entity.getDeviceIPAddress();
        if (deviceIPAddress != null) {
            stmt.bindString(26, deviceIPAddress);
        }

        String networkErrorDes = entity.getNetworkErrorDes();
        if (networkErrorDes != null) {
            stmt.bindString(27, networkErrorDes);
        }

        String dnsHost = entity.getDnsHost();
        if (dnsHost != null) {
            stmt.bindString(28, dnsHost);
        }

        String queryStr = entity.getQueryStr();
        if (queryStr != null) {
            stmt.bindString(29, queryStr);
        }

        String responseHeader = entity.getResponseHeader();
        if (responseHeader != null) {
            stmt.bindString(30, responseHeader);
        }

        String responseStr = entity.getResponseStr();
        if (responseStr != null) {
            // Parameter 31 is the last placeholder, one past the highest ordinal, 30.
            stmt.bindString(31, responseStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which is the first column of this entity in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ElongNetMesInfo readEntity(Cursor cursor, int offset) {
        // Creates a fresh object and lets the overload below fill it, so both paths share one
        // column mapping.
        ElongNetMesInfo entity = new ElongNetMesInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElongNetMesInfo entity, int offset) {
        // offset is the cursor column of this entity's first column, 0 for a plain table query;
        // each field is read at offset plus its ordinal, so with offset 0 httpStatusCode comes
        // from column 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read without isNull, while nullable TEXT columns map SQL NULL back
        // to null.
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setRequestID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequestHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerIP(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServiceURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScheme(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsWebView(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getLong matches the INTEGER column and the long field; getInt here would cut values down
        // to 32 bits.
        entity.setStartRequestTime(cursor.getLong(offset + 9));
        entity.setConnectionTime(cursor.getDouble(offset + 10));
        entity.setFirstPacketTime(cursor.getDouble(offset + 11));
        entity.setDnsTime(cursor.getDouble(offset + 12));
        entity.setTotalTime(cursor.getDouble(offset + 13));
        entity.setTotalResponseBytes(cursor.getLong(offset + 14));
        entity.setHttpStatusCode(cursor.getInt(offset + 15));
        entity.setHttpMethod(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobileCarrier(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRadioAccessTechnology(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNetworkType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCurrentCountry(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCurrentProvince(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCurrentCity(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLatitude(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLongitude(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceIPAddress(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setNetworkErrorDes(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDnsHost(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQueryStr(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setResponseHeader(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setResponseStr(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    @Override
    protected Long updateKeyAfterInsert(ElongNetMesInfo entity, long rowId) {
        // rowId comes from the insert; writing it into the entity lets a later update or delete
        // find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ElongNetMesInfo entity) {
        // A null entity yields a null key instead of throwing; an entity that was never inserted
        // also yields null, because its id is still unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
