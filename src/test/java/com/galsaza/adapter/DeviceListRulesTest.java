/*
 * Checks SortViewAdapter.orderItems on copied DeviceItems, built the way a drag works with them,
 * against the expected row order. Each test builds masters and slaves whose masterUuid points at
 * another device's uuid. It sets WAApplication.instance.offline and compares the list of names
 * that comes back.
 */
package com.galsaza.adapter;

import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The device page's grouping rules (SortViewAdapter.orderItems), on the copies the drag works with. */
public class DeviceListRulesTest extends JobTest {

    /**
     * uuid is "uuid:" plus the name, so a slave with master "uuid:Hall" belongs to the device
     * named Hall.
     */
    static DeviceItem device(String name, String role, String master) {
        DeviceItem d = new DeviceItem();
        d.name = name;
        d.uuid = "uuid:" + name;
        d.role = role;
        d.masterUuid = master;
        return d;
    }

    static List<String> names(List<DeviceItem> items) {
        List<String> names = new ArrayList<String>();
        for (DeviceItem d : items) {
            names.add(d.name);
        }
        return names;
    }

    @Test
    public void eachGroupListsItsMasterThenItsSlavesThenTheReleaseRow() {
        // Set before the adapter is built, so ordering runs in offline mode.
        WAApplication.instance.offline = true;
        SortViewAdapter adapter = new SortViewAdapter(RuntimeEnvironment.getApplication(), null);
        List<DeviceItem> copies = new ArrayList<DeviceItem>();
        for (DeviceItem d : Arrays.asList(device("end", "end release", ""), device("Kitchen", "slave", "uuid:Hall"),
                device("Den", "master", ""), device("Hall", "master", ""), device("Attic", "slave", "uuid:Gone"))) {
            // orderItems receives copies, not the built devices, matching what the drag hands it.
            copies.add(d.copy());
        }
        // The bigger group first; a slave whose master is not listed is left out.
        assertEquals(Arrays.asList("Hall", "Kitchen", "Den", "end"), names(adapter.orderItems(copies)));
    }

    @Test
    public void groupsComeBiggestFirstEachWithOnlyItsOwnSlaves() {
        SortViewAdapter adapter = new SortViewAdapter(RuntimeEnvironment.getApplication(), null);
        DeviceItem masked = device("Porch", "slave", "uuid:Hall");
        List<DeviceItem> copies = new ArrayList<DeviceItem>();
        for (DeviceItem d : Arrays.asList(device("Den", "master", ""), device("Hall", "master", ""), device("Loft", "master", ""),
                device("Kitchen", "slave", "uuid:Hall"), masked, device("Bath", "slave", "uuid:Loft"))) {
            // Only Porch is masked. The expected order still lists it under Hall, so masking does
            // not move a slave out of its group.
            d.maskState = d == masked ? "mask" : "unmask";
            copies.add(d.copy());
        }
        WAApplication.instance.offline = true; // groups by size: Hall 2, Loft 1, Den 0
        assertEquals(Arrays.asList("Hall", "Kitchen", "Porch", "Loft", "Bath", "Den"), names(adapter.orderItems(copies)));
        // With offline false, the expected order keeps the masters as they came, Den then Hall
        // then Loft, instead of sorting them by group size, while each slave still follows its own
        // master.
        WAApplication.instance.offline = false;
        assertEquals(Arrays.asList("Den", "Hall", "Kitchen", "Porch", "Loft", "Bath"), names(adapter.orderItems(copies)));
    }
}
