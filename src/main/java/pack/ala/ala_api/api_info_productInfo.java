/*
 * Describes a product model from a JSON response: its identifiers, names, image, a Bluetooth
 * service UUID and three manual entries keyed by locale, all as strings. Gson fills the fields
 * through the @SerializedName keys, and the plain accessors below only read and write those
 * fields. Nothing here checks the UUID format or that the identifiers match each other.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_productInfo {

    @SerializedName("bluetoothServiceUuid")
    public String bluetoothServiceUuid;

    @SerializedName("customerID")
    public String customerID;

    @SerializedName("manual_en-US")
    public String manual_enUS;

    @SerializedName("manual_zh-CN")
    public String manual_zhCN;

    @SerializedName("manual_zh-TW")
    public String manual_zhTW;

    @SerializedName("modelID")
    public String modelID;

    @SerializedName("modelImg")
    public String modelImg;

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("modelTypeID")
    public String modelTypeID;

    @SerializedName("modelTypeName")
    public String modelTypeName;

    public String getbluetoothServiceUuid(){
        return bluetoothServiceUuid;
    }
    public String getcustomerID(){
        return customerID;
    }

    public String getmanual_enUS(){
        return manual_enUS;
    }
    public String getmanual_zhCN(){
        return manual_zhCN;
    }
    public String getmanual_zhTW(){
        return manual_zhTW;
    }
    public String getmodelID(){
        return modelID;
    }
    public String getmodelImg(){
        return modelImg;
    }
    public String getmodelName(){
        return modelName;
    }
    public String getmodelTypeID(){
        return modelTypeID;
    }
    public String getmodelTypeName(){
        return modelTypeName;
    }


    public void setbluetoothServiceUuid(String bluetoothServiceUuid) {
        this.bluetoothServiceUuid = bluetoothServiceUuid;
    }
    public void setcustomerID(String customerID) {
        this.customerID = customerID;
    }
    public void setmanual_enUS(String manual_enUS) {
        this.manual_enUS = manual_enUS;
    }
    public void setmanual_zhCN(String manual_zhCN) {
        this.manual_zhCN = manual_zhCN;
    }
    public void setmanual_zhTW(String manual_zhTW) {
        this.manual_zhTW = manual_zhTW;
    }
    public void setmodelID(String modelID) {
        this.modelID = modelID;
    }
    public void setmodelImg(String modelImg) {
        this.modelImg = modelImg;
    }
    public void setmodelName(String modelName) {
        this.modelName = modelName;
    }
    public void setmodelTypeID(String modelTypeID) {
        this.modelTypeID = modelTypeID;
    }
    public void setmodelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }
    

}
