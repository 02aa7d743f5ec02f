/*
 * Base class for player fragments that show the current song's cover, title, singer and play
 * button in a footer bar. A subclass inflates its layout and calls bindSongViews before
 * setClickHandler, because setClickHandler attaches the listener to playButton and footer.
 * Playback broadcasts reach PlaybackStatusReceiver once registerStatusReceiver has run. Cover
 * events come through the PlayerEventNotifier observer added in onCreate: update scales and blurs
 * the background, then posts a BlurCoverUpdateTask through handler to draw it.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.images.ImageBlur;
import com.views.view.images.loader.ImageLoadCallback;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.cache.ArtworkCache;
import com.galsaza.cache.BitmapCallback;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;

import java.util.Observable;
import java.util.Observer;

public abstract class BasePlayerFragment
  extends BaseFragment
  implements Observer
{
  protected ImageView albumImage;
  PlayerClickListener clickHandler;
  protected RelativeLayout footer;
  /**
   * Built with no Looper argument, so it posts to the looper of the thread that constructs the
   * fragment; update and the bitmap callback change views only through it.
   */
  protected Handler handler = new Handler();
  ArtworkCache imageLoader = new ArtworkCache();
  /**
   * Keeps registerStatusReceiver from registering statusReceiver twice; a subclass must clear it
   * after unregistering.
   */
  boolean isReceiverRegistered = false;
  protected ImageView playButton;
  BroadcastReceiver statusReceiver = new PlaybackStatusReceiver(this);
  protected TextView titleView;
  protected TextView singerView;
  final ImageLoadCallback coverCallback = new CoverImageCallback2(this);
  final BitmapCallback bitmapCallback = new BitmapLoadCallback(this);
  Resources resources = null;
  
  /**
   * Picks the play button drawable from the state string. Any other state leaves the drawable
   * unchanged, and a null state throws on equals.
   */
  static void updatePlayIcon(BasePlayerFragment paramFragment, String paramState)
  {
    if (paramState.equals("STOPPED")) {
      paramFragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
    } else if (paramState.equals("PLAYING")) {
      paramFragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
    } else if (paramState.equals("PAUSED_PLAYBACK")) {
      paramFragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
    }
  }
  
  /**
   * Empty body, so calling it has no effect.
   */
  static void handleCoverUpdate() {}
  
  protected final void bindSongViews(View paramView)
  {
    this.resources = WAApplication.instance.getResources();
    this.albumImage = ((ImageView)paramView.findViewById(R.id.vsong_album));
    this.playButton = ((ImageView)paramView.findViewById(R.id.vsong_play));
    this.titleView = ((TextView)paramView.findViewById(R.id.vsong_title));
    this.singerView = ((TextView)paramView.findViewById(R.id.vsong_singer));
    this.footer = ((RelativeLayout)paramView.findViewById(R.id.vfooter));
  }
  
  /**
   * Call only after bindSongViews, since playButton and footer are null until then. The listener
   * is stored so PlayerClickListener can route footer clicks to its onPanelExpand.
   */
  public final void setClickHandler(PlayerClickListener paramPlayerClickListener)
  {
    this.clickHandler = paramPlayerClickListener;
    this.playButton.setOnClickListener(paramPlayerClickListener);
    this.footer.setOnClickListener(paramPlayerClickListener);
  }
  
  protected final void registerStatusReceiver()
  {
    if (!this.isReceiverRegistered)
    {
      // Actions are matched exactly, so the trailing spaces in two of these names must also appear
      // in the sending intents.
      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("play status update");
      localIntentFilter.addAction("album info update ");
      localIntentFilter.addAction("album cover update ");
      localIntentFilter.addAction("update load place holder");
      getActivity().registerReceiver(this.statusReceiver, localIntentFilter);
      this.isReceiverRegistered = true;
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Added here and removed in onDestroy, so each live instance receives cover events and a
    // destroyed one no longer does.
    PlayerEventNotifier.getInstance().addObserver(this);
  }
  
  @Override
  public void onDestroy()
  {
    PlayerEventNotifier.getInstance().deleteObserver(this);
    super.onDestroy();
  }
  
  @Override
  public synchronized void update(Observable paramObservable, Object paramObject)
  {
    if ((paramObject instanceof PlayerEvent))
    {
      PlayerEvent localEvent = (PlayerEvent)paramObject;
      // Events that arrive before bindSongViews has set the views are dropped.
      if ((localEvent.getType() == PlayerEventType.TYPE_UPDATE_COVER_COMMON_BLURBG) && (this.albumImage != null) && (this.footer != null) && (this.handler != null))
      {
        // The payload is a two-element array: the cover bitmap first, then the background to blur.
        Object[] localPayload = (Object[])localEvent.getPayload();
        Bitmap localCover = (Bitmap)localPayload[0];
        Bitmap localBackground = (Bitmap)localPayload[1];
        Bitmap localBlurred = null;
        if (localBackground != null) {
          try
          {
            // Scaled to the footer's measured size. An unmeasured footer gives sizes of 0, which
            // makes createScaledBitmap throw, so localBlurred stays null and the task falls back
            // to the raw background.
            localBlurred = Bitmap.createScaledBitmap(localBackground, this.footer.getMeasuredWidth(), this.footer.getMeasuredHeight(), false);
            localBlurred = ImageBlur.blur(localBlurred, 65);
          }
          catch (Throwable localThrowable)
          {
            localThrowable.printStackTrace();
          }
        }
        // Posted even when background is null, so the task can show the placeholder instead.
        this.handler.post(new BlurCoverUpdateTask(this, localBackground, localCover, localBlurred));
      }
    }
  }
}
