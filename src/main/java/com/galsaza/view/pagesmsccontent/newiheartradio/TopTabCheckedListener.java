/*
 * Passes a check change in headerRadioGroup to the fragment's onTabChecked, then checks the button
 * at currentTab.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps the tabs in headerRadioGroup in step with currentTab, the same way
 * HeaderTabCheckedListener does for radioGroup.
 */
final class TopTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // The child at currentTab is checked again so the group matches whatever onTabChecked
        // leaves there.
        fragment.onTabChecked(i);
        // currentTab is read as a child index; with no child at it, getChildAt gives null and
        // nothing is checked. If that child is not yet checked, setChecked makes the group call
        // this listener again.
        RadioButton radiobutton = (RadioButton) fragment.headerRadioGroup.getChildAt(fragment.currentTab);
        if (radiobutton != null) {
            radiobutton.setChecked(true);
        }
    }

    TopTabCheckedListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}
