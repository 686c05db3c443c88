/*
 * Metadata block shared by activity and tracking files: the id, names, author, photo, the
 * creation, edit and sync dates as unparsed text, the format version name, device serial numbers
 * and privacy settings. Setters exist only for the display name, author and privacy list, and
 * author has no getter, so it is read from its public field.
 */
package com.caltedex.alalib.bean.file;

import java.io.Serializable;
import java.util.List;

/**
 * The fileInfo block of an activity or tracking file.
 */
public class FileInfo implements Serializable {
    public String fileId;
    public String dispName;
    public String author;
    public String authorName;
    public String photo;
    public String creationDate;
    public String editDate;
    public String syncDate;
    public String alaFormatVersionName;
    /**
     * Both lists are null when absent from the JSON.
     */
    public List<String> equipmentSN;
    public List<String> privacy;

    public String getFileId() {
        return fileId;
    }

    public String getDispName() {
        return dispName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getEditDate() {
        return editDate;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public String getAlaFormatVersionName() {
        return alaFormatVersionName;
    }

    public List<String> getEquipmentSN() {
        return equipmentSN;
    }

    public List<String> getPrivacy() {
        return privacy;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPrivacy(List<String> privacy) {
        this.privacy = privacy;
    }
}
