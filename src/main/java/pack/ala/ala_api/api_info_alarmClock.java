/*
 * Gson holder for one alarm entry from the alarmClock array in api_info, mapping the keys switch,
 * time and trigger onto String fields. Because "switch" is a Java keyword, the field carries
 * another name while the annotation keeps the key.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_alarmClock {

    @SerializedName("switch")
    public String alarmswitch;

    @SerializedName("time")
    public String alarmtime;

    @SerializedName("trigger")
    public String alarmtrigger;

    public String getalarmswitch() {
        return alarmswitch;
    }

    public String getalarmtime() {
        return alarmtime;
    }

    public String getalarmtrigger() {
        return alarmtrigger;
    }

    public void setalarmswitch(String alarmswitch) {
        this.alarmswitch = alarmswitch;
    }

    public void setalarmtime(String alarmtime) {
        this.alarmtime = alarmtime;
    }

    public void setalarmtrigger(String alarmtrigger) {
        this.alarmtrigger = alarmtrigger;
    }
}
