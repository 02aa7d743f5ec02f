/*
 * Plain holder built from icon, title and key; the row kind starts as SLIDE, and callers set type
 * to change it.
 */
package com.galsaza.model;

import java.io.Serializable;

/**
 * One row of the left menu: icon, shown title and the key its click is dispatched on.
 */
public class MenuItem implements Serializable {
    public int iconResId;
    public String title;
    public String key;
    public int type = MenuItemType.SLIDE;

    public MenuItem(int iconResId, String title, String key) {
        this.iconResId = iconResId;
        this.title = title;
        this.key = key;
    }
}
