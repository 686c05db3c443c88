/*
 * Holds one string per JSON key under unitFormatSet, built by Gson and read through getters only.
 * The values are kept exactly as sent, so turning a string into a unit and converting numbers is
 * up to the reader.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeDeviceSetting_unitFormatSet{
    @SerializedName("distance")
    public String distance;
    
    /**
     * These keys repeat names used in the user-profile object, but here they are parsed only from
     * unitFormatSet, so the two sets of fields are never filled from each other.
     */
    @SerializedName("bodyWeight")
    public String bodyWeight;

    @SerializedName("bodyHeight")
    public String bodyHeight;

    @SerializedName("speed")
    public String speed;   
    
    @SerializedName("airPressure")
    public String airPressure;

    @SerializedName("verticalSpeed")
    public String verticalSpeed;

    @SerializedName("temperature")
    public String temperature;

    @SerializedName("altitude")
    public String altitude;

    @SerializedName("heavyTrainingWeight")
    public String heavyTrainingWeight;


    public String getairPressure() {
        return airPressure;
    }
    public String getaltitude(){
        return altitude;
    }
    public String getbodyHeight(){
        return bodyHeight;
    }
    public String getbodyWeight(){
        return bodyWeight;
    }
    public String getdistance(){
        return distance;
    }
    public String getheavyTrainingWeight(){
        return heavyTrainingWeight;
    }
    public String getspeed(){
        return speed;
    }
    public String gettemperature(){
        return temperature;
    }
    public String getverticalSpeed(){
        return verticalSpeed;
    }

      
}
