package com.caltedex.alalib.bean.user_1000.v2.api_1014_nfc_bound;

import com.caltedex.alalib.bean.base.BaseResponseV2;

/**
 * Reply to an NFC device access request (21014).
 */
public class NfcDeviceAccessResponse extends BaseResponseV2 {

}
