/*
 * Shows a list whose content depends on the int extra EXTRA_FRAGMENT_TYPE. Only type 1, which is
 * also the default when the extra is missing, fills it: the rows are input-source labels whose
 * positions index MODES. A tap sends that mode to the application's active device through
 * DeviceApi.switchMode and closes the screen.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.DeviceApi;

/**
 * A screen opened over the player; EXTRA_FRAGMENT_TYPE says which. Type 1: the speaker's input
 * sources (Wi-Fi, line-in, Bluetooth, USB disk, optical); picking one switches the active speaker
 * to it.
 */
public class FragGlobalActivity extends FragmentActivity {

    public static final String EXTRA_FRAGMENT_TYPE = "fragment_type";

    /** The switchmode values of the rows, in row order. */
    static final String[] MODES = {"wifi", "line-in", "bluetooth", "udisk", "optical"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_frag_global);
        ((Button) findViewById(R.id.vback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.vlist);
        // Any other type leaves the list without an adapter, so it shows no rows.
        if (getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE, 1) == 1) {
            // The label order must match MODES: row 0 sends "wifi", row 3 "udisk" and row 4
            // "optical".
            String[] labels = {getString(R.string.input_source_wifi), getString(R.string.plm_support_switch_linein),
                    getString(R.string.plm_support_bt), getString(R.string.plm_support_ext_usb),
                    getString(R.string.plm_support_optical)};
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DeviceItem device = WAApplication.instance.activeDevice;
                    // With no active device, the tap switches nothing but still closes the screen.
                    if (device != null) {
                        DeviceApi.switchMode(device, MODES[position]);
                    }
                    finish();
                }
            });
        }
    }
}
