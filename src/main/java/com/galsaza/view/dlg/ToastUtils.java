/*
 * Toast helpers built on the application instance. makeToast builds a toast from a custom layout
 * with its icon hidden. showToast reuses one shared toast and replaces its text on each call.
 */
package com.galsaza.view.dlg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

public final class ToastUtils {
    /**
     * Created lazily by showToast and shared by every call, so a new message replaces the text of
     * the same toast instead of creating another.
     */
    private static Toast instance;

    static {
        instance = null;
    }

    public static Toast makeToast(String txt) {
        View root = LayoutInflater.from(WAApplication.instance).inflate(R.layout.dlg_toast_view, null);
        TextView msg = (TextView) root.findViewById(R.id.vtitle);
        ImageView icon = (ImageView) root.findViewById(R.id.vicon);
        Toast toast = new Toast(WAApplication.instance);
        toast.setDuration(1);
        toast.setView(root);
        icon.setVisibility(8);
        // A null text leaves the layout's own text in place.
        if (txt != null) {
            msg.setText(txt);
        }
        return toast;
    }

    public static Toast showToast(String str) {
        if (instance == null) {
            instance = Toast.makeText(WAApplication.instance, "", 0);
        }
        instance.setText(str);
        instance.show();
        return instance;
    }
}
