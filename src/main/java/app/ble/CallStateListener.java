package app.ble;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Phone call state monitor that keeps the number of a ringing call.
 */
public class CallStateListener extends PhoneStateListener {

    public String phoneNumber = "";

    /** Get the number of the ringing call, or an empty string. */
    public String getPhoneNumber() { return this.phoneNumber; }

    /** Clear the cached phone number. */
    public void clearPhoneNumber() { this.phoneNumber = ""; }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // A ringing call stores its number, and idle or off-hook clears it. Any other state leaves
        // the stored number as it was.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                this.phoneNumber = incomingNumber;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                this.phoneNumber = "";
                break;
        }
    }
}
