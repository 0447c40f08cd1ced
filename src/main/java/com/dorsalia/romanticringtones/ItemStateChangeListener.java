/*
 * Callback for a newly picked item color. ColorDialog forwards each picker change here.
 */
package com.dorsalia.romanticringtones;

public interface ItemStateChangeListener {
    void onItemColorChanged(int itemColor);
}
