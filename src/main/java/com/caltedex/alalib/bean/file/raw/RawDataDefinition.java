/*
 * Describes one raw-data item with public fields that are filled through setters only. There are
 * no getters, so readers use the fields directly, and nothing here links the keys, names and units
 * to one another.
 */
package com.caltedex.alalib.bean.file.raw;

/**
 * One item of the raw-data table: its ids, the keys it maps to, and its names and units.
 */
public class RawDataDefinition {
    public int id;
    /**
     * id and groupId are ints, like RawGroup.id, and both read 0 until they are set.
     */
    public int groupId;
    public int targetKey1;
    public int targetKey2;
    public String itemId;
    public String nameEnUs;
    public String nameZhTw;
    public String nameZhCn;
    /**
     * Units come in two languages while names come in three, so a zh-CN reader has no unit field
     * of its own.
     */
    public String unitEnUs;
    public String unitZhTw;
    /**
     * defaultValue is text and is stored exactly as it is passed to setDefaultValue.
     */
    public String defaultValue;

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setTargetKey1(int targetKey1) {
        this.targetKey1 = targetKey1;
    }

    public void setTargetKey2(int targetKey2) {
        this.targetKey2 = targetKey2;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNameEnUs(String nameEnUs) {
        this.nameEnUs = nameEnUs;
    }

    public void setNameZhTw(String nameZhTw) {
        this.nameZhTw = nameZhTw;
    }

    public void setNameZhCn(String nameZhCn) {
        this.nameZhCn = nameZhCn;
    }

    public void setUnitEnUs(String unitEnUs) {
        this.unitEnUs = unitEnUs;
    }

    public void setUnitZhTw(String unitZhTw) {
        this.unitZhTw = unitZhTw;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
