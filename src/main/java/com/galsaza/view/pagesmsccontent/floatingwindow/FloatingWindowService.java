/*
 * Keeps an overlay button on screen through a started service: setVisible stores the wanted state
 * in a static flag and, on the main thread, either starts the service or tells the running
 * instance to apply the flag. apply adds the button when the flag is set and otherwise removes it
 * and stops the service, whose onDestroy clears the static instance.
 */
package com.galsaza.view.pagesmsccontent.floatingwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 * A small floating button over the screens that brings the main screen back. setVisible shows or
 * hides it; the service runs while it is shown.
 */
public class FloatingWindowService extends Service {

    /**
     * Read by apply when it runs, not when setVisible was called, so if several setVisible calls
     * are queued, the last stored value wins.
     */
    private static volatile boolean visible = false;
    private static FloatingWindowService running;
    private View floatView;

    /** Shows (true) or hides (false) the floating button. */
    public static void setVisible(final boolean show) {
        visible = show;
        final WAApplication app = WAApplication.instance;
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A show request with no service starts it, and onCreate then applies the flag;
                // otherwise a running service applies it, and a hide request with no service needs
                // nothing.
                if (visible && running == null) {
                    app.startService(new Intent(app, FloatingWindowService.class));
                } else if (running != null) {
                    running.apply();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        apply();
        return START_NOT_STICKY;
    }

    private void apply() {
        if (visible) {
            show();
        } else {
            hide();
            stopSelf();
        }
    }

    private void show() {
        // If the button is already showing, or the overlay permission is missing on API 23 and
        // later, nothing is added and the service keeps running, so a later setVisible(true) tries
        // again.
        if (floatView != null || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this))) {
            return;
        }
        ImageView button = new ImageView(this);
        button.setImageResource(R.drawable.global_images);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatingWindowService.this, MusicContentPagersActivity.class);
                // A service is not an activity, so NEW_TASK is needed to start one; SINGLE_TOP
                // reuses the screen if it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // API 26 and later accept only TYPE_APPLICATION_OVERLAY for app overlays;
        // FLAG_NOT_FOCUSABLE lets key input reach the app behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(button, params);
        floatView = button;
    }

    private void hide() {
        if (floatView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
    }

    @Override
    public void onDestroy() {
        hide();
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
