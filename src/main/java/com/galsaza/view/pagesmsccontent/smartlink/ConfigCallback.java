/*
 * Callback registered with the smart-link manager; it forwards each map it receives to the a_2.a()
 * object that SmartLinkFragment observes.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import java.util.Map;

final class ConfigCallback implements com.androidwiimusdk.library.smartlinkver2.i {
    final SmartLinkStarter starter;

    @Override
    public final void a(Map map) {
        org.teleal.cling.android.a_2.a().a(map);
    }

    ConfigCallback(SmartLinkStarter starter) {
        this.starter = starter;
    }
}
