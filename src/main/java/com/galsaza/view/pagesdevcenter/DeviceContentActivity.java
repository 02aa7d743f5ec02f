/*
 * Screen listing the current device's preset queue. Each onResume shows a wait indicator,
 * schedules DeviceTimeoutTask to hide it after ten seconds and requests the queue.
 * DeviceSearchCallback then hides the indicator and clears the pending timeout through the shared
 * handler. It then posts DeviceListUpdateTask to fill the list.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DlnaQueueHelper;

public class DeviceContentActivity extends Activity {
    private Button backButton=null;
    private TextView titleView=null;
    ListView deviceList=null;
    PresetAdapter deviceListAdapter;
    /**
     * Created with the activity on the UI thread, so tasks posted here run on that thread. It
     * carries both the timeout task and the list update.
     */
    Handler handler=new Handler();
    private Resources resources=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dev_content);
        resources=WAApplication.instance.getResources();

        backButton=(Button) findViewById(R.id.vback);

        titleView=(TextView) findViewById(R.id.vtitle);
        deviceList=(ListView) findViewById(R.id.vlist);

        titleView.setText(getString(R.string.dev_recept).toUpperCase());

        // The adapter is attached to the list only after the queue data arrives.
        deviceListAdapter = new PresetAdapter(getApplicationContext());

        backButton.setOnClickListener(new DeviceBackClickListener(this));
        deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();


        WAApplication.instance.showProgress(DeviceContentActivity.this, true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new DeviceTimeoutTask(this), 10000);
        DlnaQueueHelper.fetchDeviceQueue(WAApplication.instance.deviceId, new DeviceSearchCallback(this));

    }




}
