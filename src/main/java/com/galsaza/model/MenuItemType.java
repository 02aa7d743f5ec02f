/*
 * Constants only; values() returns a new array on each call, in SLIDE, SWITCH, SEPARATOR order, so
 * callers may change it freely.
 */
package com.galsaza.model;

/**
 * Row kinds of the left menu, numbered from 1: MenuAdapter uses type - 1 as the view type.
 */
public final class MenuItemType {
    public static final int SLIDE = 1;
    public static final int SWITCH = 2;
    public static final int SEPARATOR = 3;

    private MenuItemType() {
    }

    public static int[] values() {
        return new int[] {SLIDE, SWITCH, SEPARATOR};
    }
}
