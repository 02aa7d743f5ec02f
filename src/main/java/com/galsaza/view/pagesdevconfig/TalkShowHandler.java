package com.galsaza.view.pagesdevconfig;

import com.galsaza.utils.ConnectionCallback;

/**
 * After the phone tried to join the speaker's new router, whatever the result, the phone goes back
 * to the speaker (switchToDevice).
 */
final class TalkShowHandler implements ConnectionCallback {
    final DeviceConnectAPActivity activity;

    TalkShowHandler(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        DeviceConnectAPActivity.switchToDevice(activity);
    }

    @Override
    public final void onFailure() {
        DeviceConnectAPActivity.switchToDevice(activity);
    }

    @Override
    public final void onRejected() {
        DeviceConnectAPActivity.switchToDevice(activity);
    }
}
