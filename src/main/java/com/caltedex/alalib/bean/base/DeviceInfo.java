/*
 * Holds the NFC token and equipment serial number as public strings, with plain getters and
 * setters that store and return them unchecked.
 */
package com.caltedex.alalib.bean.base;

public class DeviceInfo {
    /* NFC 會用到的 令牌與裝置編號 */
    public String nfcToken;
    public String nfcEquipmentSN;

    /* Getter */
    public String getNfcToken() {
        return nfcToken;
    }

    public String getnfcEquipmentSN() {
        return nfcEquipmentSN;
    }

    /* Setter */
    public void setNfcToken(String nfcToken) {
        this.nfcToken = nfcToken;
    }

    public void setnfcEquipmentSN(String nfcEquipmentSN) {
        this.nfcEquipmentSN = nfcEquipmentSN;
    }
}
