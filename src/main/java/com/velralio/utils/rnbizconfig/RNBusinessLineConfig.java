/*
 * Per-business config entry; getBackupUrl reads its online field as the H5 fallback.
 */
package com.velralio.utils.rnbizconfig;

public class RNBusinessLineConfig {
    public String mode;
    public String online;//H5备用url
    public String address;
}
