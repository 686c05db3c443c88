/*
 * Serializable description of the file a plan comes from: author, origin, edit date as a String,
 * file id and note. The lowercase-style accessors only read and write the public fields, and
 * editFileDate is never parsed.
 */
package com.caltedex.alalib.bean.training_plan.training_plan_bean;

import java.io.Serializable;

public class FilePlanInfo implements Serializable {

    public String author;
    public String createFrom;
    public String editFileDate;
    /**
     * Defaults to 0 if setfileId is never called.
     */
    public int fileId;
    public String fileNote;


    public String getauthor() {
        return this.author;
    }

    public String getcreateFrom() {
        return this.createFrom;
    }

    public String geteditFileDate() {
        return this.editFileDate;
    }

    public int getfileId() {
        return this.fileId;
    }

    public String getfileNote() {
        return this.fileNote;
    }


    public void setauthor(String author) {
        this.author = author;
    }

    public void setcreateFrom(String createFrom) {
        this.createFrom = createFrom;
    }

    public void seteditFileDate(String editFileDate) {
        this.editFileDate = editFileDate;
    }

    public void setfileId(int fileId) {
        this.fileId = fileId;
    }

    public void setfileNote(String fileNote) {
        this.fileNote = fileNote;
    }

}
