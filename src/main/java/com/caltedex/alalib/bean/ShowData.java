/*
 * Holds the display settings of one activity data value under the id given at construction.
 * Colour, titles and icon stay at 0 or null until their setters run, and id has no getter, so it
 * is read from the field.
 */
package com.caltedex.alalib.bean;

/**
 * How one activity data value is shown: its titles, colour and icon glyph.
 */
public class ShowData {
    public int id;
    public int color;
    public String title;
    public String titleLimit;
    public String icon;

    public ShowData(int id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLimit() {
        return titleLimit;
    }

    public String getIcon() {
        return icon;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLimit(String titleLimit) {
        this.titleLimit = titleLimit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
