/*
 * Gson holder for one element of the deviceList array in api_info, keeping deviceType, modelName
 * and myEquipmentSN as String text exactly as received. Keys missing from an element leave the
 * matching field null, and the accessors neither check nor convert values.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_deviceList {

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("myEquipmentSN")
    public String myEquipmentSN;

    public String getdeviceType() {
        return deviceType;
    }

    public String getmodelName() {
        return modelName;
    }

    public String getmyEquipmentSN() {
        return myEquipmentSN;
    }

    public void setdeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setmodelName(String modelName) {
        this.modelName = modelName;
    }

    public void setmyEquipmentSN(String myEquipmentSN) {
        this.myEquipmentSN = myEquipmentSN;
    }
}
