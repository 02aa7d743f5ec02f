/*
 * Saves the typed password under the current SSID, then moves the link flow to the WPS step.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.view.View;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

final class WpsNextClickListener implements View.OnClickListener {
    final PasswordInputFragment owner;
    
    WpsNextClickListener(PasswordInputFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        String pwd = owner.passwordInput.getText().toString();
        // When no SSID is known the password is not stored, but the flow still advances.
        if (owner.ssid != null) {
            owner.passwordStore.savePassword(owner.ssid, pwd);
        }
        ((LinkDeviceAddActivity) owner.getActivity()).showStepWithBackStack(LinkStep.LINK_STEP_WPS);
    }
}
