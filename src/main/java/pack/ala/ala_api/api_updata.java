/*
 * Holds firmware update data parsed from JSON: the MCU and RF entries and their backups, a
 * bootloader entry, a force-update value, and a version code and description. All values are
 * strings with plain accessors.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_updata {
	@SerializedName("MCU")
	public String MCU;
	@SerializedName("RF")
	public String RF;
	/**
	 * The key isForceUpdate is stored in the field Update and read through getUpdate. Because it
	 * stays a String, a JSON true arrives as the text "true" and must be compared as text.
	 */
	@SerializedName("isForceUpdate")
	public String Update;
	@SerializedName("backupMCU")
	public String backupMCU;
	@SerializedName("backupRF")
	public String backupRF;
	/**
	 * The key bootloader is read into the field broader, with the accessors getbroader and
	 * setbroader.
	 */
	@SerializedName("bootloader")
	public String broader;
	@SerializedName("versionCode")
	public String versionCode;
	@SerializedName("versionDescription")
	public String versionDescription;
	public String getMCU(){
	    return MCU;
	}
	public String getRF(){
	    return RF;
	}
	public String getUpdate(){
	    return Update;
	}
	public String getbackupMCU(){
	    return backupMCU;
	}
	public String getbackupRF(){
	    return backupRF;
	}
	public String getbroader(){
	    return broader;
	}
	public String getversionCode(){
	    return versionCode;
	}
	public String getversionDescription(){
	    return versionDescription;
	}
	public void setMCU(String MCU){
	    this.MCU = MCU;
	}
	public void setRF(String RF){
	    this.RF = RF;
	}
	public void setUpdate(String Update){
	    this.Update = Update;
	}
	public void setbackupMCU(String backupMCU){
	    this.backupMCU = backupMCU;
	}
	public void setbackupRF(String backupRF){
	    this.backupRF = backupRF;
	}
	public void setbroader(String broader){
	    this.broader = broader;
	}
	public void setversionCode(String versionCode){
	    this.versionCode = versionCode;
	}
	public void setversionDescription(String versionDescription){
	    this.versionDescription = versionDescription;
	}
}
