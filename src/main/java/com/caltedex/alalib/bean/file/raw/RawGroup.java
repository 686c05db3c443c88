/*
 * Pairs a group id, fixed at construction, with an English group name that is set later through
 * its setter.
 */
package com.caltedex.alalib.bean.file.raw;

/**
 * A group of raw-data items.
 */
public class RawGroup {
    public int id;
    public String groupNameEnUs;

    public RawGroup(int id) {
        this.id = id;
    }

    public void setGroupNameEnUs(String groupNameEnUs) {
        this.groupNameEnUs = groupNameEnUs;
    }
}
