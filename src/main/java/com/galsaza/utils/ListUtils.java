/*
 * The copy is shallow: the elements themselves are shared, and only the list is new.
 */
package com.galsaza.utils;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    /**
     * A new list with the same elements, so the caller can change it freely; null gives an empty
     * list.
     */
    public static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
