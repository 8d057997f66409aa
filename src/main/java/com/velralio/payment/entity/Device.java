/*
 * Carries device and environment details as public fields, with toString rendering every field as
 * name=value pairs in one line.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

public class Device implements Serializable {

    public int type;
    public String no;//登陆时的deviceNo
    public String Client_NO;
    public String OS_NAME;//如android
    public String OS_Ver;//操作系统版本
    public boolean IS_ROOT;
    public float SOC;
    public int Free_RAM;
    public int APP_AMT;//应用安装数量
    public String imei;
    public String iccid;
    public String imsi;
    public String Screen_Size;// 1469*721
    public String ip;
    public String System_Timezone;
    public String System_Time; //2342
    public String System_Date; //2016-02-03

    /**
     * String fields are wrapped in single quotes and numbers and booleans are not, so a null
     * string prints as 'null' inside quotes; every field, including imei, iccid, imsi and ip,
     * appears as stored.
     */
    @Override
    public String toString() {
        return "Device{" +
                "type=" + type +
                ", no='" + no + '\'' +
                ", Client_NO='" + Client_NO + '\'' +
                ", OS_NAME='" + OS_NAME + '\'' +
                ", OS_Ver='" + OS_Ver + '\'' +
                ", IS_ROOT=" + IS_ROOT +
                ", SOC=" + SOC +
                ", Free_RAM=" + Free_RAM +
                ", APP_AMT=" + APP_AMT +
                ", imei='" + imei + '\'' +
                ", iccid='" + iccid + '\'' +
                ", imsi='" + imsi + '\'' +
                ", Screen_Size='" + Screen_Size + '\'' +
                ", ip='" + ip + '\'' +
                ", System_Timezone='" + System_Timezone + '\'' +
                ", System_Time='" + System_Time + '\'' +
                ", System_Date='" + System_Date + '\'' +
                '}';
    }

}
