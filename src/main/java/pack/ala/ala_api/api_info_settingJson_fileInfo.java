/*
 * Holds the file-level metadata block of a settings JSON document. Gson fills each field from the
 * key named in its annotation, and the values are kept as text behind read-only getters.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_fileInfo {
	/**
	 * Each annotation pins the JSON key, so renaming a Java field leaves the wire format
	 * unchanged. A key missing from the input leaves its field null.
	 */
	@SerializedName("alaFormatVersionName")
	public String alaFormatVersionName;
	@SerializedName("createFrom")
	public String createFrom;
	@SerializedName("creationDate")
	public String creationDate;
	@SerializedName("creationTimeZone")
	public String creationTimeZone;
	@SerializedName("dispName")
	public String dispName;
	@SerializedName("editDate")
	public String editDate;
	@SerializedName("syncDate")
	public String syncDate;
	@SerializedName("type")
	public String type;
	public String getalaFormatVersionName(){
	    return alaFormatVersionName;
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
	public String getdispName(){
	    return dispName;
	}
	public String geteditDate(){
	    return editDate;
	}
	public String getsyncDate(){
	    return syncDate;
	}
	public String gettype(){
	    return type;
	}
}
