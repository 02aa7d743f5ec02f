/*
 * Feeds a master's slave-list JSON text to SlaveListCallback and checks the devices it hands back
 * through ResultCallback. answer builds a master named Hall with uuid:hall, wraps it in the
 * callback, and collects whatever onResult delivers into read. onFailure records nothing, so in
 * both tests an empty read is the only sign that no slaves came back.
 */
package com.galsaza.store;

import com.galsaza.app.JobTest;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A master's multiroom:getSlaveList answer as the grouping job reads it (SlaveListCallback). */
public class SlaveListRulesTest extends JobTest {

    /**
     * Shared by answer and the assertions; JUnit makes a new instance for each test method, so
     * each test starts with an empty list.
     */
    final List<DeviceItem> read = new ArrayList<DeviceItem>();

    void answer(String json) {
        DeviceItem master = new DeviceItem();
        master.uuid = "uuid:hall";
        master.name = "Hall";
        new SlaveListCallback(new ResultCallback() {
            public void onResult(List<DeviceItem> slaves) {
                read.addAll(slaves);
            }

            public void onFailure() {
            }
        }, master).onText(json);
    }

    @Test
    public void slavesPointAtTheirMaster() {
        answer("{\"slaves\":2,\"slave_list\":[{\"name\":\"Kitchen\",\"uuid\":\"uuid:k\",\"ip\":\"10.0.0.2\",\"version\":\"4.2\",\"ssid\":\"S_1\","
                + "\"mask\":\"1\",\"volume\":55,\"mute\":\"0\",\"channel\":0},{\"name\":\"Den\",\"uuid\":\"uuid:d\",\"ip\":\"10.0.0.3\","
                + "\"version\":\"4.2\",\"ssid\":\"S_2\",\"mask\":\"0\",\"volume\":20,\"mute\":\"0\",\"channel\":2}]}");
        assertEquals(2, read.size());
        assertEquals("uuid:hall", read.get(0).masterUuid);
        assertEquals("slave", read.get(0).role);
        // Index 0 is the first list entry, Kitchen, whose mask "1" reads as mask; Den's mask "0"
        // reads as unmask.
        assertEquals("mask", read.get(0).maskState);
        assertEquals("unmask", read.get(1).maskState);
        // Kitchen's volume 55 and channel 0 are read into its playStatus, not into the device
        // fields.
        assertEquals(55, read.get(0).playStatus.getVolume());
        assertEquals(0, read.get(0).playStatus.getChannel());
    }

    @Test
    public void aFailedAnswerMeansNoSlaves() {
        // Text that is not JSON must deliver no devices; whether onFailure ran is not checked,
        // since it records nothing.
        answer("failed");
        assertEquals(0, read.size());
    }
}
