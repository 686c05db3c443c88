/*
 * Holds the metadata header of a version 2 tracking data file as parsed by Gson. It covers format
 * version, authorship, creation and edit times, device firmware and hardware identifiers, file id,
 * language and sync time. It also holds descriptive fields such as display name, media references
 * and a privacy list. The fields through type have getter and setter pairs, while those from
 * company onward have getters only, so code that changes them writes the public fields.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_v2_trackingData_fileInfo {
	@SerializedName("alaFormatVersionName")
	public String alaFormatVersionName;
	@SerializedName("author")
	public String author;
	@SerializedName("countryRegion")
	public String countryRegion;
	@SerializedName("createFrom")
	public String createFrom;
	@SerializedName("creationDate")
	public String creationDate;
	@SerializedName("creationTimeZone")
	public String creationTimeZone;
	/**
	 * creationUnixTimeStamp is held as text alongside creationDate and creationTimeZone. Nothing
	 * here checks that they agree, and using the timestamp as a time means parsing it to a number
	 * first.
	 */
	@SerializedName("creationUnixTimeStamp")
	public String creationUnixTimeStamp;
	@SerializedName("editDate")
	public String editDate;
	/**
	 * Firmware and hardware each arrive as a code and a name under separate keys. The class keeps
	 * all four independent and never derives a name from a code.
	 */
	@SerializedName("equipmentFwCode")
	public String equipmentFwCode;
	@SerializedName("equipmentFwName")
	public String equipmentFwName;
	@SerializedName("equipmentHwCode")
	public String equipmentHwCode;
	@SerializedName("equipmentHwName")
	public String equipmentHwName;
	@SerializedName("fileId")
	public String fileId;
	@SerializedName("language")
	public String language;
	@SerializedName("syncDate")
	public String syncDate;
	@SerializedName("type")
	public String type;
	/**
	 * Gson fills fields by reflection on the public fields, not through accessors. So this field
	 * and the ones after it are read from JSON even though the class gives them no setters.
	 */
	@SerializedName("company")
	public String company;
	@SerializedName("complexNextId")
	public String complexNextId;
	@SerializedName("dispName")
	public String dispName;
	@SerializedName("drand")
	public String drand;
	@SerializedName("exampleFormat")
	public String exampleFormat;
	@SerializedName("location")
	public String location;
	@SerializedName("mclass")
	public String mclass;
	@SerializedName("note")
	public String note;
	@SerializedName("photo")
	public String photo;
	@SerializedName("teacher")
	public String teacher;
	/**
	 * versionCode and versionName are separate keys from alaFormatVersionName, so a file carries
	 * its format version and these values side by side, each read independently.
	 */
	@SerializedName("versionCode")
	public String versionCode;
	@SerializedName("versionName")
	public String versionName;
	@SerializedName("video")
	public String video;
	/**
	 * privacy is the only list field: a JSON array of strings becomes a List of String. A missing
	 * key leaves it null, and an empty array gives an empty list.
	 */
	@SerializedName("privacy")
	public List<String> privacy;
	public String getalaFormatVersionName(){
	    return alaFormatVersionName;
	}
	public String getauthor(){
	    return author;
	}
	public String getcountryRegion(){
	    return countryRegion;
	}
	public String getcreateFrom(){
	    return createFrom;
	}
	public String getcreationDate(){
	    return creationDate;
	}
	public String getcreationTimeZone(){
	    return creationTimeZone;
	}
	public String getcreationUnixTimeStamp(){
	    return creationUnixTimeStamp;
	}
	public String geteditDate(){
	    return editDate;
	}
	public String getequipmentFwCode(){
	    return equipmentFwCode;
	}
	public String getequipmentFwName(){
	    return equipmentFwName;
	}
	public String getequipmentHwCode(){
	    return equipmentHwCode;
	}
	public String getequipmentHwName(){
	    return equipmentHwName;
	}
	public String getfileId(){
	    return fileId;
	}
	public String getlanguage(){
	    return language;
	}
	public String getsyncDate(){
	    return syncDate;
	}
	public String gettype(){
	    return type;
	}
	public void setalaFormatVersionName(String alaFormatVersionName){
	    this.alaFormatVersionName = alaFormatVersionName;
	}
	public void setauthor(String author){
	    this.author = author;
	}
	public void setcountryRegion(String countryRegion){
	    this.countryRegion = countryRegion;
	}
	public void setcreateFrom(String createFrom){
	    this.createFrom = createFrom;
	}
	public void setcreationDate(String creationDate){
	    this.creationDate = creationDate;
	}
	public void setcreationTimeZone(String creationTimeZone){
	    this.creationTimeZone = creationTimeZone;
	}
	public void setcreationUnixTimeStamp(String creationUnixTimeStamp){
	    this.creationUnixTimeStamp = creationUnixTimeStamp;
	}
	public void seteditDate(String editDate){
	    this.editDate = editDate;
	}
	public void setequipmentFwCode(String equipmentFwCode){
	    this.equipmentFwCode = equipmentFwCode;
	}
	public void setequipmentFwName(String equipmentFwName){
	    this.equipmentFwName = equipmentFwName;
	}
	public void setequipmentHwCode(String equipmentHwCode){
	    this.equipmentHwCode = equipmentHwCode;
	}
	public void setequipmentHwName(String equipmentHwName){
	    this.equipmentHwName = equipmentHwName;
	}
	public void setfileId(String fileId){
	    this.fileId = fileId;
	}
	public void setlanguage(String language){
	    this.language = language;
	}
	public void setsyncDate(String syncDate){
	    this.syncDate = syncDate;
	}
	public void settype(String type){
	    this.type = type;
	}
	public String getcompany(){
	    return company;
	}
	public String getcomplexNextId(){
	    return complexNextId;
	}
	public String getdispName(){
	    return dispName;
	}
	public String getdrand(){
	    return drand;
	}
	public String getexampleFormat(){
	    return exampleFormat;
	}
	public String getlocation(){
	    return location;
	}
	public String getmclass(){
	    return mclass;
	}
	public String getnote(){
	    return note;
	}
	public String getphoto(){
	    return photo;
	}
	public String getteacher(){
	    return teacher;
	}
	public String getversionCode(){
	    return versionCode;
	}
	public String getversionName(){
	    return versionName;
	}
	public String getvideo(){
	    return video;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object and anything
	 * serialized from it afterward.
	 */
	public List<String> getprivacy(){
	    return privacy;
	}
}
