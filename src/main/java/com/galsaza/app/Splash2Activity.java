/*
 * Splash screen that shows the app version, warns when Wi-Fi is not connected, records the screen
 * size on the application and applies skin resources to the logo and search button. It overrides
 * the back key, and the search button moves on to the main content through
 * SplashButtonClickListener.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.skin.SkinButtons;
import com.skin.SkinResources;
import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.floatingwindow.FloatingWindowService;

public class Splash2Activity extends Activity {

    /**
     * Set to this activity in onCreate; the click listener and the link runnable build their
     * intents from it.
     */
    Context context;
    private Button searchButton;
    private ImageView logoView;
    private TextView versionView;
    private Handler handler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        boolean isBack = false;
        // Key code 4 is KEYCODE_BACK; every other key goes to the default handling, and that
        // result is returned.
        if(keyCode == 4) {
            isBack = result;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        if(isBack) {
            // back key sends the app to the home screen instead of closing it
            Intent homeIntent = new Intent("android.intent.action.MAIN");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the home screen opens in its own task.
            homeIntent.setFlags(268435456);
            homeIntent.addCategory("android.intent.category.HOME");
            this.startActivity(homeIntent);
            result = false;
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        context = this;
        handler = new Handler();
        searchButton = null;
        logoView = null;

        // FloatingWindowService.setVisible is given false here as well as in the application's onCreate.
        FloatingWindowService.setVisible(false);

        this.versionView = (TextView) Splash2Activity.this.findViewById(R.id.vapp_version);
        searchButton = (Button) findViewById(R.id.vsplash_search);
        logoView = (ImageView) findViewById(R.id.vsplash_logo);

        this.versionView.setText(WAApplication.instance.getVersionName());
        int paddingTop = this.versionView.getPaddingTop();
        int paddingRight = this.versionView.getPaddingRight();
        int paddingLeft = this.versionView.getPaddingLeft();
        // Keeps the existing left, top and right padding and sets the bottom padding to 10 pixels.
        this.versionView.setPadding(paddingLeft, paddingTop, paddingRight, 10);
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");

        // This only warns; the rest of the splash setup still runs without Wi-Fi.
        if(connectivityManager.getNetworkInfo(1).getState() != NetworkInfo.State.CONNECTED) {
            WAApplication.instance.showMessage(this, this.getString(R.string.dev_make_wifi_connected));
        }

        WAApplication app = WAApplication.instance;
        Rect visibleFrame = new Rect();
        // The top edge of the window area not covered by system windows is saved as screenTop.
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        app.screenTop = visibleFrame.top;
        // Width and height come from the default display and are stored on the shared application
        // instance.
        WAApplication.instance.screenWidth = ((WindowManager)this.getSystemService("window")).getDefaultDisplay().getWidth();
        WAApplication.instance.screenHeight = ((WindowManager)this.getSystemService("window")).getDefaultDisplay().getHeight();

        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new SplashButtonClickListener(this));

        Drawable skinLogoDrawable = SkinResources.getDrawable("icon_easylink_logo");
        // Without a skin drawable the logo from the layout stays.
        if (skinLogoDrawable != null) {
            logoView.setImageDrawable(skinLogoDrawable);
        }

        SkinButtons.init(this.getApplicationContext());
        // The background switches between the skin's default and highlighted button images
        // according to the view's state.
        StateListDrawable searchButtonBackground = SkinButtons.createStateDrawable(this.getResources(),
                WAApplication.instance.getPackageName(), "global_button_default", "global_button_highlighted");
        if (searchButton != null) {
            searchButton.setBackgroundDrawable(searchButtonBackground);
        }
    }

    @Override
    public void onDestroy() {
        if(this.handler != null) {
            // A null token removes every pending callback and message on this handler, so none
            // runs after the activity is destroyed.
            this.handler.removeCallbacksAndMessages((Object)null);
        }

        super.onDestroy();
    }
}
