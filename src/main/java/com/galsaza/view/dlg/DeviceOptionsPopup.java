/*
 * A bottom popup that lists menu entries above a back footer. Its adapter takes a range bar
 * listener and bar texts, and it exposes a shutdown label. When shown, the popup asks the device
 * for its current shutdown countdown, and the reply travels through PopupResultCallback and
 * runnables posted on handler, which update the label and restart deviceTimeCountdown. Moving the
 * bar goes through SeekBarForwarder, and a row click goes through ItemClickHandler to
 * itemListener. The helper classes read and write the package-private fields here, so handler,
 * context, footerView, deviceTimeCountdown and itemListener are shared state.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.RangeBarChangeListener;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.MixedOptionAdapter;
import com.galsaza.adapter.timer.SleepTimerController;
import com.galsaza.adapter.timer.TimeTextCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.StatusInfo;
import com.galsaza.state.DeviceStatus;
import com.galsaza.store.DeviceApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Class DeviceOptionsPopup.
 */
public final class DeviceOptionsPopup extends PopupWindow {
    /**
     * The device timer.
     */
    SleepTimerController timer;

    /**
     * The context.
     */
    Context context = null;

    /**
     * The content view.
     */
    private View contentView = null;

    /**
     * The list view.
     */
    private ListView listView = null;

    /**
     * The cancel footer.
     */
    View footerView = null;

    /**
     * The handler.
     */
    protected Handler handler = new Handler();

    /**
     * The device time countdown.
     */
    PopupCountdownTimer deviceTimeCountdown = null;

    /**
     * Device timer time callback.
     */
    TimeTextCallback timeCallback = new PopupTimeListener(this);

    /**
     * Seek bar listener.
     */
    RangeBarChangeListener seekListener = new SeekBarForwarder(this);

    /**
     * The item listener.
     */
    DeviceMenuItemListener itemListener = null;

    /**
     * Instantiates a new device options popup.
     *
     * @param context the context
     */
    public DeviceOptionsPopup(Context context) {
        // Field initializers such as handler and seekListener run after super(context) and before
        // the lines below, so seekListener is already set when createAdapter uses it.
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        contentView = inflater.inflate(R.layout.dlg_song_options, null);

        this.setContentView(contentView);

        listView = (ListView) contentView.findViewById(R.id.vlist);

        footerView = LayoutInflater.from(this.context).inflate(R.layout.item_cancel_layout, null);
        TextView vback = (TextView) footerView.findViewById(R.id.vtitle);
        vback.setText(R.string.global_back);
        vback.setEnabled(false);
        vback.setBackgroundResource(R.drawable.select_libg);
        // The footer is added before setAdapter, so the ListView wraps the adapter in a
        // HeaderViewListAdapter, which getOptionAdapter unwraps. ItemClickHandler recognises a
        // footer click by comparing the clicked view with footerView.
        listView.addFooterView(footerView);

        listView.setAdapter(createAdapter());

        listView.setOnItemClickListener(new ItemClickHandler(this));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xFF000000);

        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.PopupWindow#showAtLocation(android.view.View, int,
     * int, int)
     */
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first, and the reply to the device query arrives later through
        // PopupResultCallback, so the label fills in after the popup is visible.
        super.showAtLocation(parent, gravity, x, y);
        if (WAApplication.instance.deviceId != null) {
            int devModule = WAApplication.instance.deviceId.info.capabilities;
            int funcVal = WAApplication.instance.deviceId.info.streams;
            int hardVal = WAApplication.instance.deviceId.info.plmSupport;
            DeviceStatus dsInfo = new DeviceStatus(hardVal, funcVal, devModule);
            // 设备支持定时关机
            boolean timerUsing = (dsInfo.flags & 0x400000) == 0x400000;

            // The query is sent only when flags has bit 0x400000 set and role is not "slave". role
            // must be non-null, or equals throws NullPointerException.
            if (timerUsing && !WAApplication.instance.deviceId.role.equals("slave")) {
                DeviceApi.getShutdown(WAApplication.instance.deviceId,
                        new PopupResultCallback(this));
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.PopupWindow#dismiss()
     */
    @Override
    public final void dismiss() {
        // deviceTimeCountdown is not cancelled here.
        if (timer != null) {
            timer.reset();
        }

        super.dismiss();
    }

    /**
     * Update options.
     *
     * @param items the items
     */
    public final void updateItems(List<StatusInfo> items) {
        // Entries with repeat set are copied in their original order, and the caller's list is
        // left as it is. For example, repeat flags true, false, true give a two-row list.
        List<StatusInfo> filteredItems = new ArrayList<StatusInfo>();
        for (StatusInfo item : items) {
            if (item.repeat) {
                filteredItems.add(item);
            }

        }

        MixedOptionAdapter adapter = getOptionAdapter();

        // With no adapter, the update is dropped silently.
        if (adapter != null) {
            adapter.setItems(filteredItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates mixed adapter.
     *
     * @return the adapter instance
     */
    private MixedOptionAdapter createAdapter() {
        MixedOptionAdapter adapter = new MixedOptionAdapter(context, listView);

        adapter.setRangeBarListener(seekListener);

        // Keys are the bar indexes 0 to n-1 in array order. SeekBarForwarder looks an index up
        // here and reads the minutes from its digits.
        HashMap<Integer, String> maps = new HashMap<Integer, String>();
        String[] timers = WAApplication.instance.getResources().getStringArray(
                R.array.devicemanage_devicehome_shutdown);
        for (int i = 0; i < timers.length; i++) {
            maps.put(i, timers[i]);
        }

        adapter.setBarTexts(maps);

        return adapter;
    }

    /**
     * Gets the option adapter.
     *
     * @return the option adapter
     */
    final MixedOptionAdapter getOptionAdapter() {
        if (listView == null) {
            return null;
        }

        // null comes back only when listView is null. Any other adapter type than
        // MixedOptionAdapter would throw ClassCastException.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) (listView.getAdapter());

            return (MixedOptionAdapter) (wrapperAdapter.getWrappedAdapter());
        } else {
            return (MixedOptionAdapter) (listView.getAdapter());
        }

    }

    /**
     * Sets the item listener.
     *
     * @param listener the new item listener
     */
    public final void setItemListener(DeviceMenuItemListener listener) {
        // Until this is set, clicks on rows other than the footer do nothing, and the popup stays
        // open.
        this.itemListener = listener;
    }

    // 将秒数格式化为 mm:ss，超过一小时时为 hh:mm:ss
    static String formatDuration(long seconds) {
        String sDur = "00:00";

        // mins holds whole hours and mins1 the minutes within the hour. For example, 3725 gives 1,
        // 2 and 5, which prints as "01:02:05", and 65 gives "01:05". Hours above 99 print more
        // digits, so 360000 gives "100:00:00".
        long mins = (seconds / 3600);

        long secs = (seconds % 3600);

        long mins1 = ((seconds % 3600) / 60);
        long secs1 = (secs % 60);
        if (mins > 0) {
            sDur = (mins < 10 ? "0" : "") + mins + ":"
                    + (mins1 < 10 ? "0" : "") + mins1 + ":"
                    + (secs1 < 10 ? "0" : "") + secs1;
        } else {
            sDur = (mins1 < 10 ? "0" : "") + mins1 + ":"
                    + (secs1 < 10 ? "0" : "") + secs1;
        }
        return sDur;
    }
}
