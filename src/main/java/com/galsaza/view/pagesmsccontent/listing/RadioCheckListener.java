/*
 * Responds to a tab change in the radio group. The fragment resets its tabs and selects the
 * checked id. The button at the resulting tabIndex is re-checked when it exists, and the more
 * button is refreshed.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TtpodSearchFragment page;

    RadioCheckListener(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        TtpodSearchFragment.resetTabs(this.page);
        TtpodSearchFragment.selectTab(this.page, i);
        RadioButton radioButton = (RadioButton) this.page.tabRadioGroup.getChildAt(this.page.tabIndex);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
        this.page.updateMoreButton();
    }
}
