/*
 * Passes the newly checked radio id to the fragment's onTabChecked, then checks the child whose
 * index equals the fragment's currentTab.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps the tabs in radioGroup in step with currentTab.
 */
final class HeaderTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // onTabChecked sets currentTab from the checked id; the child at that index is then
        // checked again so the group matches it.
        fragment.onTabChecked(i);
        // getChildAt returns null for an index outside the group, so an out-of-range currentTab
        // just skips the re-check; a child that is not a RadioButton would fail the cast.
        RadioButton radiobutton = (RadioButton) fragment.radioGroup.getChildAt(fragment.currentTab);
        if (radiobutton != null) {
            radiobutton.setChecked(true);
        }
    }

    HeaderTabCheckedListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}
