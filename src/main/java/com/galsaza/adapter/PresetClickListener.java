/*
 * Handles row clicks for PresetAdapter2: it passes the position fixed at bind time and the
 * adapter's current presets to PresetCallback.onPresetClick, and does nothing while no callback is
 * set.
 */
package com.galsaza.adapter;

import android.view.View;

final class PresetClickListener implements View.OnClickListener
{
    final PresetAdapter2 adapter;
    final int position;
    PresetClickListener(PresetAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onPresetClick(position, adapter.presets);
        }
    }
}
