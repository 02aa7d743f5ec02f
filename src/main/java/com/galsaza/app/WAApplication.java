/*
 * Application object that sets up shared services when the process starts and holds global runtime
 * state, reached through the static instance. onCreate opens the database, starts a background
 * index build, binds UPnP device search with its listener, schedules the idle search timer,
 * registers the network receiver and configures the image loader. Other classes read its fields
 * and call showMessage and showProgress, which move UI work to the main thread, and
 * refreshDevices, which clears every device cache and restarts the search. releaseResources and
 * exitApp take these down.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import config.AppConfig;
import com.iflytek.cloud.SpeechUtility;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galsaza.AiDu.R;
import com.galsaza.database.DatabaseHelper;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.player.config.SourceStore2;
import com.galsaza.store.AlbumArtLoader;
import com.galsaza.store.AppStatus;
import com.galsaza.crash.CrashHandler;
import com.galsaza.quality.QualityPrefs;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.ProviderRegistry;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.upnp.UpnpDeviceListener;
import com.galsaza.upnp.UpnpSearcher;
import com.galsaza.utils.StorageUtils;
import com.galsaza.utils.WifiStateUtils;
import com.galsaza.view.dlg.LoadingDialog;
import com.galsaza.view.dlg.ToastUtils;
import com.galsaza.view.pagesmsccontent.floatingwindow.FloatingWindowService;

import java.util.Iterator;
import java.util.Timer;

import org.teleal.cling.android.AndroidUpnpService;

public class WAApplication extends Application {

    /**
     * Assigned in onCreate; it is null until the application has been created.
     */
    public static WAApplication instance;

    // global static string data
    public static String loadAudioImagesAction = "load_audio_images";
    public static String researchLoadAudioImagesAction = "research_load_audio_images";
    public static String restartUpnpServiceAction = "restart_upnpservice";
    public static boolean started = false;

    /**
     * The number of the app's activities now started (on screen); the device pollers run while it
     * is 1 or 2, the local progress tick only at 1.
     */
    public static int launchCount = 0;

    // global runtime data
    public SQLiteDatabase database;
    public AndroidUpnpService upnpService;
    public UpnpSearcher deviceManager;
    public UpnpDeviceListener deviceListener;
    public DeviceItem deviceId;
    public AsyncHttpClient httpClient;
    private PlayQueueManager selectedSource = null;
    public DeviceItem activeDevice = null;
    public String pendingMessage = "";
    public boolean initialized = false;
    public boolean running = false;
    public boolean wifiConnected = false;
    public DisplayImageOptions imageOptions;
    public boolean offline = false;
    public boolean syncing = false;
    public boolean speechReady = false;
    /** Group volume goes through the master (multiroom:SlaveVolume) rather than to each slave. */
    public boolean useMasterControl = false;
    /** While set, a slave's own volume is not changed from the player screen. */
    public boolean volumeLocked = false;
    public int screenTop=0;
    public int screenWidth =0;
    public int screenHeight =0;
    public SourceStore2 musicManager = null;

    /**
     * The only dialog shown by showProgress; ProgressDialogRunnable replaces or clears it on the
     * UI thread.
     */
    LoadingDialog progressDialog = null;
    /**
     * Created with the application, registered in onCreate and unregistered in releaseResources.
     */
    BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    Timer idleTimer = null;
    boolean closing=false;

    /**
     * Number of timer ticks IdleCheckTask skips before it searches again; each 5-second tick
     * lowers it by one.
     */
    int idleCounter=0;

    /**
     * Removes every double quote and trims the surrounding whitespace, so a padded, quoted Kitchen
     * comes back as plain Kitchen; null stays null.
     */
    public static String stripQuotes(String text) {
        String stripped;
        if(text != null) {
            stripped = text.replace("\"", "").trim();
        } else {
            stripped = null;
        }

        return stripped;
    }

    public void onCreate() {
        super.onCreate();
        AppConfig.enabled = true;
        // The crash handler is set up before instance is assigned and before any other service is
        // started.
        CrashHandler.getInstance().init(this.getApplicationContext());
        instance = this;
        this.musicManager = SourceStore2.getInstance();
        FloatingWindowService.setVisible(false);
        StorageUtils.init();
        org.teleal.cling.support.c.a.e.c.a = QualityPrefs.getQuality(this);
        this.database = DatabaseHelper.getDatabase(this.getApplicationContext());
        this.httpClient = new AsyncHttpClient();
        IndexBuildThread indexThread = new IndexBuildThread(this);
        // The index build runs on its own thread, so the rest of onCreate goes on without waiting
        // for it.
        indexThread.start();
        DeviceListManager.getInstance().init(this);
        this.deviceManager = new UpnpSearcher(this);
        this.deviceListener = new UpnpDeviceListener(this);
        // The listener is attached before bind, so it is already in place when the search starts.
        this.deviceManager.setListener(this.deviceListener);
        this.deviceManager.bind();
        // The timer is created only once; the idle task runs first after 1.5 s and then every 5 s.
        if(this.idleTimer == null) {
            this.idleTimer = new Timer();
        }

        this.idleTimer.schedule(new IdleCheckTask(this), 1500L, 5000L);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(loadAudioImagesAction);
        filter.addAction(researchLoadAudioImagesAction);
        this.registerReceiver(this.networkReceiver, filter);
        this.registerActivityLifecycleCallbacks(new LaunchCounter());
        // Offline unless joined to the device's soft access point, the same rule
        // NetworkChangeReceiver applies.
        instance.offline = WifiStateUtils.isConnectedToSoftAp() ^ true;
        AlbumArtLoader.create();

        this.speechReady = true;
        this.running = false;
        SpeechUtility.createUtility(this, "appid=YOUR_SPEECH_APP_ID");
        Context appContext = this.getApplicationContext();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(appContext);
        // Loader threads run at priority 3, below Thread.NORM_PRIORITY of 5.
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // The disk cache holds up to 50 MB (52,428,800 bytes) and the memory cache up to 4 MB;
        // LIFO loads the most recently requested images first.
        configBuilder.diskCacheSize(50 * 1024 * 1024);
        configBuilder.memoryCacheSize(4 * 1024 * 1024);
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Images kept in memory are decoded at no more than 100 by 100 pixels.
        configBuilder.memoryCacheExtraOptions(100, 100);
        ImageLoader.getInstance().init(configBuilder.build());
        // Shared display options: one placeholder image is used while loading, for empty URIs and
        // on failure, with both caches enabled.
        this.imageOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder())
                .showImageOnLoading(R.drawable.global_images)
                .showImageForEmptyUri(R.drawable.global_images)
                .showImageOnFail(R.drawable.global_images)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    public static void exitApp() {
        AppStatus.markStarted();
        FloatingWindowService.setVisible(false);
        // Image loading is stopped first, then System.exit ends the whole process without waiting
        // for activities to finish.
        ImageLoader.getInstance().stop();
        System.exit(0);
    }

    public final void releaseResources() {
        // Failures closing the database or unregistering the receiver are ignored so that the
        // remaining steps still run.
        try {
            this.database.close();
        } catch (Exception e) {
            ;
        }
        this.deviceManager.unbind();

        try {
            this.unregisterReceiver(networkReceiver);
        } catch (Exception e1) {
            ;
        }
    }

    public final void showMessage(Activity activity, String message) {
        ContextWrapper target = activity;
        // A null activity falls back to the application as the context.
        if(activity == null) {
            target = instance;
        }

        // Off the main thread the toast goes to DialogPostThread, which posts it to the main
        // looper; on the main thread it shows at once.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            (new DialogPostThread(this, target, message)).start();
        } else {
            ToastUtils.makeToast(message).show();
        }
    }

    public final void showProgress(Activity activity, boolean show, String message) {
        // Does nothing without an activity; otherwise the dialog work runs on that activity's UI
        // thread.
        if(activity != null && instance.getApplicationContext() != null) {
            activity.runOnUiThread(new ProgressDialogRunnable(this, show, activity, message));
        }

    }

    /**
     * setSource, getSource and getActiveSource all synchronize on this application object.
     */
    public final synchronized void setSource(PlayQueueManager source) {
        this.selectedSource = source;
    }

    public final void refreshDevices() {
        // The registries and lists are cleared first. Each master device is removed from the
        // listener by uuid before the master cache is emptied, because the loop reads that cache.
        ProviderRegistry.getInstance().clearAll();
        DeviceListManager.getInstance().clearRenderers();
        DeviceListManager.getInstance().clearDevices();
        Iterator iterator = MasterDeviceCache.getInstance().getAllDevices().iterator();

        while(iterator.hasNext()) {
            this.deviceListener.removeDevice(((DeviceItem)iterator.next()).uuid);
        }

        MasterDeviceCache.getInstance().clear();
        SlaveDeviceCache.getInstance().clear();
        // Unbinding and then binding again restarts the device search from scratch.
        this.deviceManager.unbind();
        this.deviceManager.bind();
        PlayerEventNotifier.getInstance().notifySlideToDeviceList();
    }

    public final String getVersionName() {
        // This text is returned unchanged if the package info can't be read.
        String versionName = "No Version Name";

        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ;
        }

        return versionName;
    }

    public final int getVersionCode() {
        // -1 signals that the version code could not be read.
        byte fallback = -1;
        int versionCode = fallback;

        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            versionCode = fallback;
        }

        return versionCode;
    }

    public final synchronized PlayQueueManager getSource() {
        return this.selectedSource;
    }

    public final synchronized PlayQueueManager getActiveSource() {
        PlayQueueManager provider = null;
        // Null when no device is active; otherwise the provider registered under that device's
        // uuid.
        if(instance.activeDevice != null) {
            provider = ProviderRegistry.getInstance().getProvider(instance.activeDevice.uuid);
        }

        return provider;
    }
}
