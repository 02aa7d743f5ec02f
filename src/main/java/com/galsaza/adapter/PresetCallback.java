/*
 * Receives a preset row click with its position and the adapter's current preset list.
 */
package com.galsaza.adapter;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

public interface PresetCallback
{
    public void onPresetClick(int position, List<b> presets);
}
