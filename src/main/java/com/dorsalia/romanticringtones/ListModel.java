/*
 * Row data for ListAdapter: an icon resource, a title and a sound id. The sound id is set only by
 * the three-argument constructor and otherwise stays 0.
 */
package com.dorsalia.romanticringtones;

public class ListModel {

    public int icon;
    public String titleText;
    public int soundId;

    public ListModel(int icon, String title) {
        this.icon = icon;
        this.titleText = title;
    }
    public ListModel(int icon, int soundId, String title) {
        this.icon = icon;
        this.titleText = title;
        this.soundId = soundId;
    }
}
