package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps the tabs in headerRadioGroup in step with currentTab, the same way
 * LayoutTabCheckedListener does for radioGroup.
 */
final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // The child at currentTab is checked again so the group matches whatever access$3800
        // leaves there.
        IHeartRadioSearchFragment.access$3800(fragment, i);
        RadioButton radiobutton = (RadioButton) fragment.headerRadioGroup.getChildAt(fragment.currentTab);
        if (radiobutton != null) {
            radiobutton.setChecked(true);
        }
    }

    TabCheckedListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}
