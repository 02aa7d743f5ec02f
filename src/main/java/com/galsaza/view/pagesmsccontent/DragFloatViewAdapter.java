/*
 * Builds the floating image shown while a device row is dragged in the fragment's sortable list,
 * and guards the start and end of that drag. Starting a drag snapshots copies of the list's
 * devices. It cancels the drag when only one real device is listed or when the device's firmware
 * is marked backup. Otherwise it sets the fragment's syncing flag and clears the application's
 * initialized flag, and these stay so until a sync path resets them. Ending a drag frees the
 * snapshot bitmap, clears the active device and drawn line, and reloads the list only when no sync
 * is running.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.views.view.dslv.DragSortListView;
import com.views.view.dslv.a_2;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;

final class DragFloatViewAdapter extends a_2 {
    final DeviceChooserFragment fragment;
    final DragSortListView listView;
    /**
     * Holds backgroundView and imageView; it is built once, on the first call to c, and reused by
     * later drags.
     */
    private FrameLayout frameLayout;
    private ImageView imageView;
    /**
     * ARGB color for the floating view backgrounds; it starts as opaque black and is replaced
     * through d.
     */
    private int backgroundColor;
    private ImageView backgroundView;
    private int shadowColor;
    /**
     * Snapshot of the dragged row, created in c and recycled and cleared in a(View), so a(View)
     * relies on c having produced one.
     */
    private Bitmap bitmap;

    @Override
    public final void a(View view) {
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).setBackgroundDrawable(null);
        }
        this.bitmap.recycle();
        this.bitmap = null;
        this.fragment.activeDevice = null;
        this.fragment.lineView.clearPoints();
        // While a sync is running, the reload is left to the path that ends the sync, which also
        // sets initialized back to true.
        if (!this.fragment.syncing) {
            WAApplication.instance.initialized = true;
            DeviceChooserFragment.reloadData(this.fragment);
        }
    }

    @Override
    public final boolean a(int position, int deltaX, int deltaY) {
        // The copies are taken before any check, so activeDevice refers to a snapshot and not to
        // the live adapter item; position must be a valid index into this array.
        DeviceItem[] deviceItemArr = this.fragment.adapter.getItems().toArray(new DeviceItem[0]);
        this.fragment.devices = new DeviceItem[deviceItemArr.length];
        for (int index = 0; index < deviceItemArr.length; index++) {
            this.fragment.devices[index] = deviceItemArr[index].copy();
        }
        this.fragment.activeDevice = this.fragment.devices[position];
        // Counts real devices, skipping the two marker uuids, and stops at two because only "more
        // than one" matters; one device plus both markers gives a count of 1.
        int count = 0;
        for (DeviceItem item : this.fragment.adapter.getItems()) {
            if (!item.uuid.equals("end release first uuid") && !item.uuid.equals("end release remain uuid")) {
                count++;
                if (count >= 2) {
                    break;
                }
            }
        }
        boolean isBackup = false;
        // A single real device cancels the drag; a count of zero falls through to the checks
        // below.
        if (count == 1) {
            this.fragment.dragListView.cancelDrag();
            return true;
        }
        if (this.fragment.activeDevice != null) {
            DeviceInfo deviceInfo = this.fragment.activeDevice.info;
            // The match ignores case, so "Backup" or "BACKUP" also counts; a null firmware counts
            // as not backup.
            if (deviceInfo.firmware != null) {
                isBackup = deviceInfo.firmware.toLowerCase().contains("backup");
            }
        }
        if (isBackup) {
            this.fragment.dragListView.cancelDrag();
            this.fragment.adapter.showBackupWarning(this.fragment.activeDevice);
            return true;
        }
        // From here the drag goes ahead, and syncing stays true and initialized false until a
        // completion or timeout path resets them.
        this.fragment.pressedPosition = position;
        this.fragment.syncing = true;
        WAApplication.instance.initialized = false;
        return super.a(position, deltaX, deltaY);
    }

    DragFloatViewAdapter(DeviceChooserFragment deviceChooserFragment, DragSortListView view, DragSortListView listView2) {
        super(view);
        this.fragment = deviceChooserFragment;
        // -16777216 is 0xFF000000, opaque black, and -1442840576 is 0xAA000000, black with partial
        // alpha.
        this.backgroundColor = -16777216;
        this.shadowColor = -1442840576;
        this.listView = listView2;
    }

    @Override
    public final View c(int i) {
        // List children are indexed from the first visible row and include headers. For example, 1
        // header, i = 5 and first visible position 3 give child 3. A row that is not laid out
        // returns null.
        View childAt = this.listView.getChildAt((this.listView.getHeaderViewsCount() + i) - this.listView.getFirstVisiblePosition());
        if (childAt == null) {
            return null;
        }
        // The row is unpressed before its drawing cache is copied, so the snapshot does not show
        // the pressed state; the cache is turned off again once the copy is made.
        childAt.setPressed(false);
        childAt.setDrawingCacheEnabled(true);
        this.bitmap = Bitmap.createBitmap(childAt.getDrawingCache());
        childAt.setDrawingCacheEnabled(false);
        if (this.frameLayout == null) {
            this.frameLayout = new FrameLayout(this.listView.getContext());
            this.imageView = new ImageView(this.fragment.getActivity());
            this.backgroundView = new ImageView(this.fragment.getActivity());
            this.frameLayout.addView(this.backgroundView);
            this.frameLayout.addView(this.imageView);
            this.backgroundView.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
            this.frameLayout.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
        }
        // This color is replaced by -1, opaque white, a few lines below, before the view is
        // returned.
        this.imageView.setBackgroundColor(this.backgroundColor);
        this.imageView.setPadding(0, 0, 0, 0);
        this.imageView.setImageBitmap(this.bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childAt.getWidth(), childAt.getHeight());
        // 17 is Gravity.CENTER, which centers the image, sized like the row, inside the frame.
        layoutParams.gravity = 17;
        this.imageView.setLayoutParams(layoutParams);
        this.imageView.setBackgroundColor(-1);
        this.backgroundView.setLayoutParams(layoutParams);
        this.frameLayout.setBackgroundColor(this.backgroundColor);
        this.frameLayout.setPadding(0, 0, 0, 0);
        this.frameLayout.setLayoutParams(new ViewGroup.LayoutParams(childAt.getWidth(), childAt.getHeight()));
        // Returns the image view itself, not the frame that holds it.
        return this.imageView;
    }

    @Override
    public final void d(int i) {
        this.backgroundColor = i;
    }
}
