/*
 * Plain data holder for the measurements of one network request, stored and reloaded by
 * ElongNetMesInfoDao, which maps its 31 fields, in declaration order, to column indexes 0 to 30 of
 * ELONG_NET_MES_INFO. The DAO's bindValues reads each field through its getter, and its readEntity
 * rebuilds the object through the no-argument constructor and the setters. A field added here is
 * only persisted once it also has a Property, a column in createTable, a bind and a read.
 * Primitive fields map to NOT NULL columns and are always written, as 0 when never set, while the
 * String fields and id may be null and are stored as SQL NULL.
 */
package com.velralio.walleapm.harvest.elongimpl.bean;

import com.velralio.walleapm.harvest.NetBean;

import java.io.Serializable;

/**
 * Entity mapped to table ELONG_NET_MES_INFO: the measurements of one HTTP request. The same
 * object is stored again at each state of the request; its id is set by the first insert.
 */
public class ElongNetMesInfo extends NetBean implements Serializable {

    /**
     * Fixed so that Java serialization does not derive the version from the class shape; changing
     * it makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Row key. It is null on a new object, which leaves bind slot 1 unbound so SQLite's
     * AUTOINCREMENT picks the value. The DAO's updateKeyAfterInsert then stores that row id here,
     * and getKey returns it for later updates and deletes.
     */
    private Long id;
    /**
     * Stored in the NOT NULL column STATUS; as a primitive it is 0 until set and is read back
     * without a null check.
     */
    private int status;
    private String requestID;
    private String requestHost;
    private String serverIP;
    private String serviceURL;
    private String scheme;
    /**
     * Kept as text rather than a number, so the PORT column is TEXT and a null port stays NULL.
     */
    private String port;
    private String isWebView;
    /**
     * Written to a NOT NULL INTEGER column, so an unset value is stored as 0 rather than NULL.
     */
    private long startRequestTime;
    /**
     * The four double timings go to NOT NULL REAL columns through bindDouble; as with the other
     * primitives, 0 is stored when a timing was never set, so a stored 0 and an unset timing look
     * the same.
     */
    private double connectionTime;
    private double firstPacketTime;
    private double dnsTime;
    private double totalTime;
    /**
     * Stored as a 64-bit INTEGER through bindLong and read back with getLong, so values beyond the
     * int range survive the round trip.
     */
    private long totalResponseBytes;
    /**
     * Widened to long for bindLong and read back with getInt from HTTP_STATUS_CODE.
     */
    private int httpStatusCode;
    private String httpMethod;
    private String mobileCarrier;
    private String radioAccessTechnology;
    private String networkType;
    private String currentCountry;
    private String currentProvince;
    private String currentCity;
    private String latitude;
    private String longitude;
    private String deviceIPAddress;
    private String networkErrorDes;
    private String dnsHost;
    /**
     * The query, header and response text are stored as TEXT with no length limit applied in this
     * code; a null value becomes SQL NULL.
     */
    private String queryStr;
    private String responseHeader;
    private String responseStr;

    /**
     * Required by ElongNetMesInfoDao.readEntity(Cursor, int), which creates an empty instance and
     * then fills every field from the cursor row.
     */
    public ElongNetMesInfo() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id; setting it by hand makes the next
     * insert bind that value to _id instead of letting SQLite choose one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIsWebView() {
        return isWebView;
    }

    public void setIsWebView(String isWebView) {
        this.isWebView = isWebView;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public double getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(double connectionTime) {
        this.connectionTime = connectionTime;
    }

    public double getFirstPacketTime() {
        return firstPacketTime;
    }

    public void setFirstPacketTime(double firstPacketTime) {
        this.firstPacketTime = firstPacketTime;
    }

    public double getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(double dnsTime) {
        this.dnsTime = dnsTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalResponseBytes() {
        return totalResponseBytes;
    }

    public void setTotalResponseBytes(long totalResponseBytes) {
        this.totalResponseBytes = totalResponseBytes;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getMobileCarrier() {
        return mobileCarrier;
    }

    public void setMobileCarrier(String mobileCarrier) {
        this.mobileCarrier = mobileCarrier;
    }

    public String getRadioAccessTechnology() {
        return radioAccessTechnology;
    }

    public void setRadioAccessTechnology(String radioAccessTechnology) {
        this.radioAccessTechnology = radioAccessTechnology;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(String currentProvince) {
        this.currentProvince = currentProvince;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDeviceIPAddress() {
        return deviceIPAddress;
    }

    public void setDeviceIPAddress(String deviceIPAddress) {
        this.deviceIPAddress = deviceIPAddress;
    }

    public String getNetworkErrorDes() {
        return networkErrorDes;
    }

    public void setNetworkErrorDes(String networkErrorDes) {
        this.networkErrorDes = networkErrorDes;
    }

    public String getDnsHost() {
        return dnsHost;
    }

    public void setDnsHost(String dnsHost) {
        this.dnsHost = dnsHost;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public String getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

}
