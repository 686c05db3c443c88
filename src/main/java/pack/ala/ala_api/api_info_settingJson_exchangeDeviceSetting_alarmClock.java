/*
 * One alarm entry parsed by Gson from the alarmClock array, keeping switch, repeat, time and the
 * triggerWeek list as raw strings.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_info_settingJson_exchangeDeviceSetting_alarmClock{

    @SerializedName("triggerWeek")
    public List<String> triggerWeek;

    /**
     * "switch" is a Java keyword, so the key is held in a field named Switch instead.
     */
    @SerializedName("switch")
    public String Switch;

    @SerializedName("repeat")
    public String repeat;

    @SerializedName("time")
    public String time_minutes;

    public String getSwitch() {
        return Switch;
    }
    public String getrepeat(){
        return repeat;
    }
    public String gettime_minutes(){
        return time_minutes;
    }

    public List<String>gettriggerWeek(){
        return triggerWeek;
    }
 
      
}
