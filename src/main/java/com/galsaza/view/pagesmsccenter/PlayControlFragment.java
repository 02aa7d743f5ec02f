/*
 * Shows and drives the playback screen for the active device: each refresh reads its PlayStatus
 * from WAApplication.instance.activeDevice and pushes track text, progress, volume, enabled
 * controls, source icon, loop mode, favorite icon and cover art into the views. Player events
 * arrive through the Observer callback, which may run off the UI thread, so view work is posted to
 * the fragment's handler. A broadcast receiver is registered in onResume and removed in onPause.
 * Cover art is looked up in a memory cache, then in a file found by cache key, then requested from
 * a default loader, and a blurred copy is produced and published. onCreate must run before
 * onResume, because the favorites store and cover loader it creates are used by the refresh.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.skin.SkinResources;
import com.views.view.CircleImageView;
import com.views.view.images.ImageBlur;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.TimeFormatter;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;
import com.galsaza.state.DeviceStatus;
import com.galsaza.state.SourceUtils;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.image.CoverLoader;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.cache.ArtworkCache;
import com.galsaza.cache.DefaultArtworkCache;
import com.galsaza.cache.SongHolder;
import com.galsaza.store.remote.DoubanRequest;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.volume.SeekBarListener;
import com.galsaza.upnp.volume.VolumeCallback;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.DisplayUtils;

import config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.Observable;
import java.util.Observer;

public final class PlayControlFragment extends Fragment implements Observer {

	View rootView;
	private CircleImageView rotateCoverView = null;
	CircleImageView circleCoverView = null;

	ImageView sourceImage;
	ImageView volumeBarImage;

	private TextView titleText;

	TextView singerNameText;
	TextView songNameText;

	TextView timeTickText;
	TextView timeTotalText;
	TextView albumText;
	SeekBar timeSeekBar;
	SeekBar volumeSeekBar;

	ImageView songModeImage;
	ImageView prevImage;
	ImageView nextImage;
	ImageView playImage;
	ImageView moreImage;
	ImageView channelBarImage;
	ImageView shadowImage;
	RelativeLayout headerLayout;

	LinearLayout volumeBoxLayout;

	LinearLayout moreBarLayout;
	Button backButton;
	ImageView backImage;

	ImageView favoriteImage;

	ImageView songListImage;

	ImageView playModeButton;

	RelativeLayout songCoverBox;
	AlbumDatabase favoriteManager;

	ImageView middleImage = null;
	RelativeLayout volumeLayout = null;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment; every view change requested from update, applyCover and postCover goes
	 * through it.
	 */
	Handler handler = new Handler();
	private CoverLoader coverLoader = null;

	Resources resources = null;

	/**
	 * Tracks whether playerReceiver is currently registered, so onResume and onPause never
	 * register it twice or unregister it when it is absent.
	 */
	boolean receiverRegistered = false;
	View.OnTouchListener touchListener = new DisallowInterceptTouchListener(this);
	/**
	 * Auto-hide task for the volume box: toggleVolumeBox schedules it 5 seconds after showing the
	 * box, and toggleVolumeBox and hideMoreBar cancel it.
	 */
	Runnable hideBarTask = new RefreshAdapterRunnable(this);
	VolumeCallback volumeCallback = new PlayControlCallback(this);

	/**
	 * Album info whose cover was last requested; loadCover compares each new track against it to
	 * skip reloading. Null means the default artwork was last requested, so the next non-empty
	 * track always reloads.
	 */
	private AlbumInfo lastCoverInfo = new AlbumInfo();

	/**
	 * When false, updateProgress still updates the time texts and seek bar maximum but leaves the
	 * seek bar position where it is.
	 */
	boolean autoFollowProgress = true;

	SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

	long lastClickTime = 0;
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls. On a second call it may still be
		// attached to its previous parent and must then be detached first, or adding it to the new
		// container throws.
		if (rootView == null) {
			// Inflated without a parent, so the layout params from the XML root are not resolved
			// against any container.
			rootView = inflater.inflate(R.layout.frag_play_control, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		this.resources = WAApplication.instance.getResources();

		this.volumeLayout = (RelativeLayout) rootView.findViewById(R.id.vvolumlayout);

		this.circleCoverView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
		this.rotateCoverView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
		this.sourceImage = (ImageView) rootView.findViewById(R.id.vsource);
		this.shadowImage = (ImageView) rootView.findViewById(R.id.vshadow);
		this.moreBarLayout = (LinearLayout) rootView.findViewById(R.id.vmorebar);
		this.backButton = (Button) rootView.findViewById(R.id.vbtn_back);

		this.playModeButton = (ImageView) rootView.findViewById(R.id.vbtnplaymode);
		// The skin drawable replaces the play mode button background only when the skin resource
		// is found; otherwise the layout's background stays.
		if (AppConfig.sourceIconsEnabled) {
			Drawable drawable = SkinResources.getDrawable("select_audioplay_playhome_005");
			if (drawable != null) {
				playModeButton.setBackgroundDrawable(drawable);
			}
		}

		this.backImage = (ImageView) rootView.findViewById(R.id.vimg_back);
		this.titleText = (TextView) rootView.findViewById(R.id.vtitle);
		this.middleImage = (ImageView) rootView.findViewById(R.id.vimg_middle);
		// Initial title from the active device alias; updateTitleVisibility later chooses between
		// alias and name.
		if (WAApplication.instance.activeDevice != null) {
			this.titleText.setText(WAApplication.instance.activeDevice.alias);
		} else {
			this.titleText.setText("");
		}

		this.timeTickText = (TextView) rootView.findViewById(R.id.vsong_timetick);
		this.timeTotalText = (TextView) rootView.findViewById(R.id.vsong_timetotal);
		this.timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
		this.songModeImage = (ImageView) rootView.findViewById(R.id.vsong_mode);
		this.prevImage = (ImageView) rootView.findViewById(R.id.vsong_prev);
		this.playImage = (ImageView) rootView.findViewById(R.id.vsong_play);
		this.nextImage = (ImageView) rootView.findViewById(R.id.vsong_next);
		this.moreImage = (ImageView) rootView.findViewById(R.id.vsong_more);
		this.headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);

		this.singerNameText = (TextView) rootView.findViewById(R.id.vsinger_name);
		this.songNameText = (TextView) rootView.findViewById(R.id.vsong_name);

		this.volumeBoxLayout = (LinearLayout) rootView.findViewById(R.id.vvolbox);
		this.volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
		this.albumText = (TextView) rootView.findViewById(R.id.vsong_album);

		this.volumeBarImage = (ImageView) rootView.findViewById(R.id.vvolume_bar);
		this.channelBarImage = (ImageView) rootView.findViewById(R.id.vchannel_bar);
		this.favoriteImage = (ImageView) rootView.findViewById(R.id.vfavorite);
		this.songListImage = (ImageView) rootView.findViewById(R.id.vsong_list);
		this.songCoverBox = (RelativeLayout) rootView.findViewById(R.id.vsong_cover_box);

		// Default visual state before any status arrives: volume bar icon shown, channel bar
		// hidden, placeholder images in both cover views.
		channelBarImage.setVisibility(View.GONE);
		volumeBarImage.setVisibility(View.VISIBLE);
		circleCoverView.setImageResource(R.drawable.audioplay_playhome_001);
		rotateCoverView.setImageResource(R.drawable.icon_cover_circle_bg);

        //Adjust the round shape of the artwork
        int screenHeight = DisplayUtils.getScreenHeight(getActivity());
        // On screens at most 900 pixels tall the cover height is fixed at 180 pixels; taller
        // screens keep the layout's size.
        if (screenHeight <= 900) {
            ViewGroup.LayoutParams params = circleCoverView.getLayoutParams();
            final int paddingArround = 180;
            params.height = paddingArround;
            params.height = paddingArround;
            circleCoverView.setLayoutParams(params);
        }

		// listeners
		moreImage.setOnClickListener(clickListener);
		// All buttons share one ControlClickListener, which tells them apart by view.
		songModeImage.setOnClickListener(clickListener);
		nextImage.setOnClickListener(clickListener);
		playImage.setOnClickListener(clickListener);
		prevImage.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
		moreBarLayout.setOnClickListener(clickListener);
		headerLayout.setOnClickListener(clickListener);
		channelBarImage.setOnClickListener(clickListener);
		songListImage.setOnClickListener(clickListener);
		favoriteImage.setOnClickListener(clickListener);

		timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
		// Volume drags reach volumeCallback through SeekBarListener rather than the time seek
		// listener.
		volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(volumeCallback));

		rootView.setOnTouchListener(new ConsumeTouchListener(this));

		 // The volume box and both seek bars share one touch listener, separate from the listener
		 // set on the root view.
		 volumeBoxLayout.setOnTouchListener(touchListener);
		 timeSeekBar.setOnTouchListener(touchListener);
		 volumeSeekBar.setOnTouchListener(touchListener);

		// The play mode button starts hidden even when source icons are enabled;
		// updateTitleVisibility shows it once the device reports the needed support.
		if (AppConfig.sourceIconsEnabled && playModeButton != null) {
			playModeButton.setVisibility(View.GONE);
			playModeButton.setOnClickListener(new OpenGlobalActivityListener(this));
		}

		this.backButton.setVisibility(View.VISIBLE);
		this.backImage.setVisibility(View.INVISIBLE);

		this.volumeBarImage.setImageResource(R.drawable.icon_channel_vol2);

		this.rotateCoverView.setVisibility(View.VISIBLE);
		this.shadowImage.setVisibility(View.VISIBLE);
		this.middleImage.setVisibility(View.GONE);

		RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent_bg);
		contentLayout.setBackgroundColor(WAApplication.instance.getResources().getColor(R.color.black));
		return rootView;
	}

	/**
	 * Does nothing when there is no active device or it has no play status. updateProgress runs
	 * before the source checks below, so it sees the seek bar enabled state left by the previous
	 * refresh.
	 */
	final void updateUI() {
		DeviceItem devicExt = WAApplication.instance.activeDevice;
		PlayStatus dinfo = (devicExt != null) ? devicExt.playStatus : null;

		if (dinfo == null)
			return;

		this.updateTitleVisibility();

		this.updateTrackInfo(dinfo);
		this.updateProgress(dinfo);

		if (volumeSeekBar != null) {
			volumeSeekBar.setProgress(dinfo.getVolume());
		}

		// Enable only the controls that the current source supports
		if (dinfo != null) {

			String sourceType = dinfo.getPlayMedium();
			// The seek bar is enabled by default; only the line-in, Bluetooth and optical branch
			// disables it.
			timeSeekBar.setEnabled(true);
			// Play medium strings are compared exactly and case-sensitively, except the SPOTIFY
			// check, which trims and upper-cases first. A medium matching no branch keeps whatever
			// enabled states the controls already had.
			if (sourceType.equals("AIRPLAY")) {
				this.songModeImage.setEnabled(false);
				this.prevImage.setEnabled(true);
				this.nextImage.setEnabled(true);
				this.playImage.setEnabled(true);

				this.favoriteImage.setEnabled(false);

			} else if (sourceType.equals("SONGLIST-LOCAL")) {
				this.songModeImage.setEnabled(true);
				this.prevImage.setEnabled(true);
				this.nextImage.setEnabled(true);
				this.playImage.setEnabled(true);

				// For a local song list, the favorite button is disabled when the helper check on
				// the source name returns true and enabled otherwise.
				if (org.teleal.cling.support.c.a.e.b.g(dinfo.getSourceName())) {
					this.favoriteImage.setEnabled(false);
				} else {
					this.favoriteImage.setEnabled(true);
				}

			} else if (sourceType.equals("SONGLIST-NETWORK")) {
				// For a network song list the controls depend on the source name; its substring
				// checks are case-sensitive and the first match wins.
				String sourceUrl = dinfo.getSourceName();
				if (org.teleal.cling.support.c.a.e.b.c(sourceUrl)) {
					this.songModeImage.setEnabled(false);
					this.prevImage.setEnabled(false);
					this.nextImage.setEnabled(false);
					this.playImage.setEnabled(true);

					this.favoriteImage.setEnabled(true);

				} else if (sourceType.equals("STATION-NETWORK")) {
					this.songModeImage.setEnabled(false);
					this.prevImage.setEnabled(false);
					this.nextImage.setEnabled(false);
					this.playImage.setEnabled(true);

					this.favoriteImage.setEnabled(true);

				} else if (sourceUrl.contains("Ximalaya")) {
					this.songModeImage.setEnabled(true);
					this.prevImage.setEnabled(true);
					this.nextImage.setEnabled(true);
					this.playImage.setEnabled(true);

					this.favoriteImage.setEnabled(true);

				} else if (sourceUrl.contains("Qingtingfm")) {
					this.prevImage.setEnabled(true);
					this.nextImage.setEnabled(true);
					this.playImage.setEnabled(true);
					this.songModeImage.setEnabled(true);

					this.favoriteImage.setEnabled(false);

				} else if (sourceUrl.contains("Tidal")) {
					this.songModeImage.setEnabled(true);
					this.prevImage.setEnabled(true);
					this.nextImage.setEnabled(true);
					this.playImage.setEnabled(true);

					this.favoriteImage.setEnabled(false);

				} else {
					this.songModeImage.setEnabled(true);
					this.prevImage.setEnabled(true);
					this.nextImage.setEnabled(true);
					this.playImage.setEnabled(true);

					this.favoriteImage.setEnabled(true);
				}

			} else if (sourceType.equals("THIRD-DLNA")) {
				this.songModeImage.setEnabled(false);
				this.prevImage.setEnabled(false);
				this.nextImage.setEnabled(false);
				this.playImage.setEnabled(true);

				this.favoriteImage.setEnabled(false);

			} else if (sourceType.equals("LINE-IN") || sourceType.equals("BLUETOOTH") || sourceType.equals("OPTICAL")) {
				this.songModeImage.setEnabled(false);
				this.prevImage.setEnabled(false);
				this.nextImage.setEnabled(false);
				this.playImage.setEnabled(false);

				this.favoriteImage.setEnabled(false);
				this.timeSeekBar.setEnabled(false);
				this.timeSeekBar.setProgress(0);

			} else if (sourceType.trim().toUpperCase().equals("SPOTIFY")) {
				// Only loop mode and favorite are disabled here; the previous, next and play
				// buttons keep their earlier states.
				this.songModeImage.setEnabled(false);
				this.favoriteImage.setEnabled(false);

			} else if (org.teleal.cling.support.c.a.e.b.k(sourceType)) {
				this.songModeImage.setEnabled(false);
				this.prevImage.setEnabled(true);
				this.nextImage.setEnabled(true);
				this.playImage.setEnabled(true);

				this.favoriteImage.setEnabled(false);

			} else if (org.teleal.cling.support.c.a.e.b.l(sourceType)) {
				this.songModeImage.setEnabled(false);
				this.prevImage.setEnabled(true);
				this.nextImage.setEnabled(true);
				this.playImage.setEnabled(true);

				this.favoriteImage.setEnabled(false);

			} else if (sourceType.equals("RADIO-NETWORK")) {
				// A radio source whose name is null or matches none of the checks below leaves
				// every control as it was.
				String tag = dinfo.getSourceName();

				if ((sourceImage != null) && (tag != null)) {
					if (tag.contains("Douban")) {
						this.prevImage.setEnabled(false);
						this.songModeImage.setEnabled(false);
						this.nextImage.setEnabled(true);

						this.favoriteImage.setEnabled(true);

					} else if (tag.contains("Pandora")) {
						this.prevImage.setEnabled(false);
						this.nextImage.setEnabled(true);
						this.songModeImage.setEnabled(false);

						this.favoriteImage.setEnabled(false);

					} else if (tag.contains("TuneIn")) {
						this.songModeImage.setEnabled(false);
						this.prevImage.setEnabled(false);
						this.nextImage.setEnabled(false);
						this.playImage.setEnabled(true);

						this.favoriteImage.setEnabled(true);

					} else if (tag.contains("iHeartRadio")) {
						this.songModeImage.setEnabled(false);
						this.prevImage.setEnabled(false);
						this.nextImage.setEnabled(false);
						this.playImage.setEnabled(true);

						this.favoriteImage.setEnabled(false);

					} else if (tag.contains("Qingtingfm")) {
						this.songModeImage.setEnabled(false);
						this.playImage.setEnabled(true);

						this.favoriteImage.setEnabled(false);
						this.prevImage.setEnabled(false);
						this.nextImage.setEnabled(false);
					}  else if (org.teleal.cling.support.c.a.e.b.m(tag)) {
						this.songModeImage.setEnabled(true);
						this.prevImage.setEnabled(true);
						this.nextImage.setEnabled(true);
						this.playImage.setEnabled(true);

						this.favoriteImage.setEnabled(false);
					}
				}

			} else if (sourceType.equals("STATION-NETWORK")) {
				String tag = dinfo.getSourceName();

				if ((sourceImage != null) && (tag != null) && tag.contains("Pandora")) {
					this.prevImage.setEnabled(false);
					this.nextImage.setEnabled(true);
					this.songModeImage.setEnabled(false);

					this.favoriteImage.setEnabled(false);
				}
			}

			this.updateLoopMode(dinfo);
		}

		// updateFavoriteIcon reads favoriteImage.isEnabled(), so it must run after the enabled
		// states above are set.
		this.updateSourceIcon(dinfo);
		this.updatePlayState(dinfo.getState());
		this.updateLoopMode(dinfo);
		this.updateFavoriteIcon(dinfo);
		this.loadCover(dinfo);

	}

	/**
	 * Requests art only when the track identity changes. If title, artist and album are all empty,
	 * the default artwork is requested and lastCoverInfo is cleared. Otherwise the title, album
	 * and creator are compared with lastCoverInfo. For example, a new status with the same three
	 * fields but a different artist counts as unchanged, and nothing is reloaded.
	 */
	final void loadCover(PlayStatus info) {
		boolean coverUnchanged = true;

		if (TextUtils.isEmpty(info.albumInfo.title) && TextUtils.isEmpty(info.albumInfo.artist)
				&& TextUtils.isEmpty(info.albumInfo.album)) {

			// Clearing lastCoverInfo forces the next non-empty track into the reload path.
			if (lastCoverInfo != null) {
				lastCoverInfo = null;
			}

			SongHolder holder = new SongHolder(info.albumInfo);
			DefaultArtworkCache.getInstance().loadDefault(holder);

		} else {
			if (info.albumInfo != null) {

				if (lastCoverInfo == null) {
					lastCoverInfo = new AlbumInfo();
					// A separate copy is kept, so later changes to the status object cannot make
					// the comparison pass.
					lastCoverInfo.copyFrom(info.albumInfo);
					coverUnchanged = false;
				} else {

					if (lastCoverInfo.title.equals(info.albumInfo.title)
							&& lastCoverInfo.album.equals(info.albumInfo.album)
							&& (lastCoverInfo.creator.equals(info.albumInfo.creator))) {

						coverUnchanged = true;

					} else {
						lastCoverInfo.copyFrom(info.albumInfo);
						coverUnchanged = false;
					}
				}
			}

			// Lookup order: an in-memory bitmap from ArtworkCache, then a file from coverLoader
			// keyed by ArtworkCache.makeKey, then the default loader. Each hit returns at once, so
			// only one source is applied.
			if (!coverUnchanged) {
				Bitmap b = ArtworkCache.queryAlbumBitmap(info.albumInfo);
				if (b != null) {
					this.applyCover(b);
					return;
				}

				String key = ArtworkCache.makeKey(info.albumInfo);
				// A null or empty key skips the file lookup and goes straight to the default
				// artwork.
				if ((key != null) && (key.length() > 0)) {

					File file = coverLoader.getFile(key);

					b = decodeScaledBitmap(file);
					if (b != null) {
						this.applyCover(b);
						return;
					}
				}

				SongHolder holder = new SongHolder(info.albumInfo);
				DefaultArtworkCache.getInstance().loadDefault(holder);
			}
		}
	}

	/**
	 * Chooses the source badge from substrings of the source name; the first matching check wins,
	 * and a non-blank name matching nothing keeps the DLNA icon.
	 */
	final void updateSourceIcon(PlayStatus info) {
		String tag = null;

		int resId = R.drawable.icon_source_type_dlna;

		if (sourceImage == null)
			return;

		tag = info.getSourceName();

		// A null name, the constant from a_2, or either queue name maps to the default icon
		// immediately.
		if ((sourceImage == null) || (tag == null) || tag.contains(org.teleal.cling.support.c.a.e.a_2.b)
				|| tag.contains("USBDiskQueue") || tag.contains("MyFavouriteQueue")) {

			sourceImage.setImageResource(resId);
			return;
		}

		if (tag.contains(org.teleal.cling.support.c.a.e.a_2.c)) {
			resId = R.drawable.icon_source_type_ttpod;

		} else if (tag.contains(org.teleal.cling.support.c.a.e.a_2.d)) {
			resId = R.drawable.icon_source_type_ttpod;

		} else if (tag.contains("TuneIn")) {
			resId = R.drawable.icon_source_type_itune;

		} else if (tag.contains("Douban")) {
			resId = R.drawable.icon_source_type_douban;

		} else if (tag.contains("Pandora")) {
			resId = R.drawable.icon_source_type_pandora;

		} else if (tag.contains("Ximalaya")) {
			resId = R.drawable.icon_source_type_ximalaya;

		} else if (tag.toUpperCase().contains("SPOTIFY")) {
			resId = R.drawable.icon_source_type_spotify;

		} else if (tag.contains("iHeartRadio")) {
			resId = R.drawable.icon_source_type_iheartradio;

		} else if (org.teleal.cling.support.c.a.e.b.k(tag)) {
			resId = R.drawable.icon_source_type_qplay;

		} else if (tag.contains("Qingtingfm")) {
			resId = R.drawable.icon_source_type_qingtingfm;

		}
		else if (tag.contains("QPLAY")) {
			resId = R.drawable.audioplay_playhome_004;

		} else if (tag.contains("Tidal")) {
			resId = R.drawable.audioplay_playhome_005;

		} else {
			// Only a blank or whitespace-only source name falls back to the play medium. For
			// example, a name of "  " with medium BLUETOOTH gives the Bluetooth icon, and an
			// unmatched medium keeps the DLNA icon.
			if (tag.trim().length() == 0) {
				String sourceType = info.getPlayMedium();

				if (sourceType.equals("AIRPLAY")) {
					resId = R.drawable.icon_source_type_airplay;

				} else if (sourceType.equals("BLUETOOTH")) {
					resId = R.drawable.icon_source_type_bt;

				} else if (sourceType.equals("LINE-IN")) {
					resId = R.drawable.icon_source_type_line_in;

				} else if (sourceType.equals("EXTERNAL_USB")) {
					resId = R.drawable.icon_source_type_usb;

				} else if (sourceType.equals("OPTICAL")) {
					resId = R.drawable.icon_source_type_optical;

				} else if (sourceType.toUpperCase().equals("UDISK")) {
					resId = R.drawable.icon_source_type_usb;

				} else if (sourceType.toUpperCase().equals("SPOTIFY")) {
					resId = R.drawable.icon_source_type_spotify;
				} else if (org.teleal.cling.support.c.a.e.b.l(sourceType)) {
					resId = R.drawable.icon_source_type_alirpc;
				}
			}
		}

		sourceImage.setImageResource(resId);
	}

	@Override
	public final void update(Observable observable, Object data) {
		if (handler == null) {
			return;
		}

		DeviceItem devicExt = WAApplication.instance.activeDevice;
		PlayStatus dinfo = (devicExt != null) ? devicExt.playStatus : null;

		// Without a status there is nothing to show, so the event is logged and dropped.
		if (dinfo == null) {
			Log.e("vfrag", "deviceInfoExt==>null ");
			return;
		}

		if (data instanceof PlayerEvent) {

			PlayerEvent event = (PlayerEvent) data;
			PlayerEventType type = event.getType();
			if (type.equals(PlayerEventType.TYPE_UPDATE_COVER)) {
				if (handler != null) {
					handler.post(new WaitForIdleRunnable(this, event));
				}

			} else if (type.equals(PlayerEventType.TYPE_UPDATE_ALBUMINFO)) {
				handler.post(new RefreshDeviceRunnable(this, dinfo));

			} else if (type.equals(PlayerEventType.TYPE_UPDATE_SEEKTIME)) {
				handler.post(new UpdateTimeRunnable(this, dinfo));

			}
		}
	}

	// Shows or hides the volume box by shifting the header
	void toggleVolumeBox() {
		// Showing the box moves the header up by the box height with matching margins. For
		// example, a box 120 pixels tall gives a top margin of -120 and a bottom margin of 120.
		// Hiding resets both margins to 0. moreBarHidden is true while the box is shown, and it
		// flips after each call.
		handler.removeCallbacks(hideBarTask);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
		if (moreBarHidden) {
			handler.removeCallbacks(hideBarTask);
			params.topMargin = 0;
			params.bottomMargin = -params.topMargin;
			volumeBoxLayout.setVisibility(View.INVISIBLE);
		} else {
			params.topMargin = -volumeBoxLayout.getHeight();
			params.bottomMargin = -params.topMargin;
			volumeBoxLayout.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideBarTask);
			// The box hides itself 5 seconds after being shown unless toggled or hidden first; the
			// earlier removal keeps only one auto-hide pending.
			handler.postDelayed(hideBarTask, 5000L);
		}
		headerLayout.setLayoutParams(params);
		moreBarHidden = !moreBarHidden;
	}

	// A master applies the volume to its slaves as well
	void setVolume(int volume) {
		// Nothing happens with no active device. A master ignores volumeLocked and updates every
		// slave's status, posting one ApplyDeviceRunnable per slave before setting its own status
		// and the source. Any other role changes the volume only when the lock is off.
		DeviceItem device = WAApplication.instance.activeDevice;
		if (device != null) {
			PlayQueueManager source = WAApplication.instance.getSource();
			if (device.role.equals("master")) {
				for (DeviceItem slave : SlaveDeviceCache.getInstance().getSlavesByMaster(device.uuid)) {
					slave.playStatus.setVolume(volume);
					handler.post(new ApplyDeviceRunnable(this, device, slave, volume));
				}
				device.playStatus.setVolume(volume);
				// The cached status is updated even when there is no source to send the volume to.
				if (source != null) {
					source.setVolume(volume);
				}
			} else if (!WAApplication.instance.volumeLocked) {
				device.playStatus.setVolume(volume);
				if (source != null) {
					source.setVolume(volume);
				}
			}
		}
	}

	/**
	 * Null when no device is active.
	 */
	static PlayStatus getPlayStatus() {
		DeviceItem device = WAApplication.instance.activeDevice;
		return device != null ? device.playStatus : null;
	}

	/**
	 * Membership decides the action: an absent item is added under a fixed folder key, and a
	 * present one is removed. Each path shows a message and sets the matching icon.
	 */
	void toggleFavorite(AlbumInfo info) {
		if (!favoriteManager.existsInFavorites(info)) {
			favoriteManager.addToFolder(info, "@Favorite5_@_2_@_0Default");
			WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_ok));
			favoriteImage.setImageResource(R.drawable.icon_favorite_p);
		} else {
			favoriteManager.removeFromFavorites(info);
			WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_none));
			favoriteImage.setImageResource(R.drawable.icon_favorite_f);
		}
	}

	void unlikeSong(DoubanAlbumInfo info) {
		DoubanRequest request = new DoubanRequest();
		// The progress dialog gets a 30-second fallback dismissal through CancelProgressRunnable.
		// The "0" flag passed to the callback is the same value updateFavoriteIcon reads from
		// songLike to show the empty icon.
		WAApplication.instance.showProgress(getActivity(), true, getActivity().getString(R.string.pleasewait));
		handler.postDelayed(new CancelProgressRunnable(this), 30000L);
		request.sendAction(info.songId, "unlike_song", new LikeSongCallback(this, "0"));
	}

	void likeSong(DoubanAlbumInfo info) {
		DoubanRequest request = new DoubanRequest();
		// Same flow as unlikeSong, with "1", the songLike value that updateFavoriteIcon shows as
		// the filled icon.
		WAApplication.instance.showProgress(getActivity(), true, getActivity().getString(R.string.pleasewait));
		handler.postDelayed(new CancelProgressRunnable(this), 30000L);
		request.sendAction(info.songId, "like_song", new LikeSongCallback(this, "1"));
	}

	/**
	 * Uses the station store, which updateFavoriteIcon queries with existsInStations, not the song
	 * favorites store.
	 */
	void toggleStationFavorite(AlbumInfo info) {
		if (!favoriteManager.existsInStations(info)) {
			favoriteManager.addToFolder(info, "@TuneInStation5_@_2_@_0Default");
			WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_ok));
			favoriteImage.setImageResource(R.drawable.icon_favorite_p);
		} else {
			favoriteManager.removeStation(info);
			WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_none));
			favoriteImage.setImageResource(R.drawable.icon_favorite_f);
		}
	}

	void updateVolumeProgress(PlayStatus info) {
		if (volumeSeekBar != null) {
			volumeSeekBar.setProgress(info.getVolume());
		}
	}

	/**
	 * Two-pass decode. The first pass reads only the bounds, then the second decodes with the
	 * sample size chosen by ImageLoader2 for a 220 by 220 target. The file is opened twice because
	 * the first decode consumes the stream. A missing file or any failure returns null, which
	 * makes loadCover fall through to the default loader.
	 */
	private static Bitmap decodeScaledBitmap(File file) {
		Bitmap bitmap = null;
		if ((file.exists())) {

			BitmapFactory.Options options = new BitmapFactory.Options();

			try {
				options.inJustDecodeBounds = true;
				FileInputStream fis = new FileInputStream(file);
				BitmapFactory.decodeStream(fis, null, options);
				fis.close();

				options.inJustDecodeBounds = false;

				options.inDither = false;
				options.inPurgeable = true;
				options.inSampleSize = ImageLoader2.calculateInSampleSize(options, 220, 220);

				fis = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(fis, null, options);
				fis.close();

			} catch (Throwable error) {
				bitmap = null;
				error.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * The sharp cover is posted separately by applyCover. The notifier receives both bitmaps as an
	 * array, and the blurred one may be null.
	 */
	private void postCover(Bitmap b, Bitmap blurred) {
		if (handler != null) {

			ApplyBlurCoverRunnable r = new ApplyBlurCoverRunnable(this, blurred);
			handler.post(r);

			PlayerEventNotifier.getInstance().notifyCoverBlur(new Object[] { b, blurred });
		}
	}

	/**
	 * Returns early until the three views are bound. Equal position and duration, including both
	 * zero, and a position past the duration both reset the display to zero. For example, position
	 * 200 with duration 180 shows 0 of 0.
	 */
	void updateProgress(PlayStatus d) {
		if ((timeTotalText == null) || (timeTickText == null) || (timeSeekBar == null))
			return;

		long total = d.getDuration();
		long tick = d.getPosition();

		if (tick == total) {
			tick = total = 0;
		}

		if (tick > total) {
			tick = 0;
			total = 0;
		}

		// A disabled seek bar, set for fixed-input sources, blanks both time texts.
		if (!timeSeekBar.isEnabled()) {
			this.timeTotalText.setText("");
			this.timeTickText.setText("");
		} else {
			this.timeTotalText.setText(TimeFormatter.formatMinuteSecond(total));

			this.timeSeekBar.setMax((int) total);
			this.timeTickText.setText(TimeFormatter.formatHourMinuteSecond(tick));

			if (autoFollowProgress) {
				// The bar may run up to 2 units ahead of the reported position without being
				// pulled back. With progress 100, tick 99 gives diff 1 and leaves it alone. Tick
				// 101 gives diff -1, and tick 95 gives diff 5; both set the progress to the tick.
				int diff = (int) (timeSeekBar.getProgress() - tick);
				if ((diff <= 0) || (diff > 2)) {
					timeSeekBar.setProgress((int) tick);
				}
			}
		}
	}

	/**
	 * The sharp bitmap is posted for display first. The blur works on a square copy half the cover
	 * view's width, so a 400-pixel view gives a 200 by 200 copy blurred with radius 7. Before
	 * layout the width is 0 and scaling throws; the catch turns that into a null blur. The finally
	 * block publishes in every case.
	 */
	void applyCover(Object d) {
		Bitmap b = (Bitmap) d;

		handler.post(new ApplyCoverRunnable(this, b));

		Bitmap blurred = null;

		try {
			if (b != null) {
				int w = circleCoverView.getWidth() / 2;
				Bitmap t = Bitmap.createScaledBitmap(b, w, w, true);

				blurred = ImageBlur.blur(t, 7);
			}

		} catch (Throwable error) {
			error.printStackTrace();
			blurred = null;

		} finally {
			postCover(b, blurred);
		}
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK use the paused drawable and PLAYING the play drawable; any other
	 * state leaves the button unchanged. Each recognised state pauses both cover rotations.
	 */
	void updatePlayState(String state) {
		if ((playImage == null) || (state == null))
			return;

		if (state.equals("STOPPED")) {
			playImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
			if (rotateCoverView != null) {
				rotateCoverView.roatatePause();
			}

			if (circleCoverView != null) {
				circleCoverView.roatatePause();
			}

		} else if (state.equals("PLAYING")) {
			playImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtplay);
			if (rotateCoverView != null) {
				rotateCoverView.roatatePause();
			}

			if (circleCoverView != null) {
				circleCoverView.roatatePause();
			}

		} else if (state.equals("PAUSED_PLAYBACK")) {
			playImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
			if (rotateCoverView != null) {
				rotateCoverView.roatatePause();
			}

			if (circleCoverView != null) {
				circleCoverView.roatatePause();
			}
		}
	}

	final void updateTrackInfo(PlayStatus d) {
		if (songNameText != null) {
			songNameText.setText(d.albumInfo.title);
		}

		// When the helper check on the source name returns true and DeviceInfo.isChinese() returns
		// true, the artist line shows a localized title instead of the track artist.
		String title = d.getSourceName();
		String artist = d.albumInfo.artist;
		if (org.teleal.cling.support.c.a.e.b.c(title) && DeviceInfo.isChinese()) {
			artist = getString(R.string.title_tune);
		}

		if (singerNameText != null) {
			singerNameText.setText(artist);
		}

		if (albumText != null) {
			albumText.setText(d.albumInfo.album);
		}
	}

	final void hideMoreBar() {
		// Any pending auto-hide is always cancelled. The layout is reset only while the box is
		// shown, which is when moreBarHidden is true.
		handler.removeCallbacks(hideBarTask);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
		if (moreBarHidden) {
			params.topMargin = 0;
			params.bottomMargin = -params.topMargin;
			headerLayout.setLayoutParams(params);
			moreBarHidden = false;
			volumeBoxLayout.setVisibility(View.INVISIBLE);
		}
	}

	boolean moreBarHidden = false;

	/** Time of the last playlist button press; presses within a second are ignored. */
	long lastPlaylistClickTime = 0L;

	/**
	 * Modes 0, 1 and 2 map to the list-loop, single-loop and shuffle icons. Any other value shows
	 * the list-loop icon and writes 0 back into the status, so later reads see a valid mode.
	 */
	final void updateLoopMode(PlayStatus info) {
		if (songModeImage != null) {
			switch (info.getLoopMode()) {
			case 0:// list loop
				songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
				break;

			case 1:
				songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtloopsingle);
				break;

			case 2:
				songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtshuffle);
				break;

			default:
				songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
				info.setLoopMode(0);
				break;
			}
		}
	}

	/**
	 * With source icons enabled, the play mode button replaces the title only when the device
	 * passes both source-support checks (1 and 2). A device with null info changes nothing. With
	 * source icons disabled, only the title text is refreshed.
	 */
	final void updateTitleVisibility() {
        if (this.titleText != null) {
            if (AppConfig.sourceIconsEnabled) {
                if (this.playModeButton != null) {
                    DeviceItem devExt = WAApplication.instance.activeDevice;
                    if (devExt == null) {
                        this.titleText.setText("");
                        this.titleText.setVisibility(View.VISIBLE);
                        this.playModeButton.setVisibility(View.GONE);
                    } else {
                        if (devExt.info != null) {
                            int i0 = devExt.info.capabilities;
                            int i1 = devExt.info.streams;
                            int i2 = devExt.info.plmSupport;

                            // The DeviceStatus constructor receives plmSupport, streams and
                            // capabilities in that order.
                            DeviceStatus devInfo = new DeviceStatus(i2, i1, i0);
                            boolean b0 = SourceUtils.isSourceSupported(devInfo, 1);
                            boolean b1 = SourceUtils.isSourceSupported(devInfo, 2);

                            if (b0 && b1) {
                                this.titleText.setVisibility(View.GONE);
                                this.playModeButton.setVisibility(View.VISIBLE);

                            } else {
                                this.titleText.setVisibility(View.VISIBLE);
                                this.playModeButton.setVisibility(View.GONE);
                                this.updateTitleText();
                            }
                        }
                    }
                }
            } else {
                this.updateTitleText();
            }
        }
	}

	/**
	 * Prefers the alias and falls back to the device name when the alias is blank. For example,
	 * alias " " and name "Kitchen" shows "Kitchen", and both blank shows an empty title.
	 */
	private void updateTitleText() {
		if (this.titleText != null) {
			if (WAApplication.instance.activeDevice != null) {
				String name = WAApplication.instance.activeDevice.alias;

				if (name.trim().length() == 0) {
					name = WAApplication.instance.activeDevice.name;

					if (name.trim().length() == 0) {
						this.titleText.setText("");
					} else {
						this.titleText.setText(name);
					}

				} else {
					this.titleText.setText(name);
				}

			} else {
				this.titleText.setText("");
			}
		}
	}

	final void updateFavoriteIcon(PlayStatus info) {
		String tag = info.getSourceName();
		// When the helper check on the source name returns true, the icon comes from the track's
		// own songLike flag and not from the local store. Values other than "0" or "1", or album
		// info that is not a DoubanAlbumInfo, leave the icon unchanged.
		if (org.teleal.cling.support.c.a.e.b.h(tag)) {
			if (info.albumInfo instanceof DoubanAlbumInfo) {
				DoubanAlbumInfo d = (DoubanAlbumInfo) info.albumInfo;

				if (favoriteImage.isEnabled()) {
					String shareTag = d.songLike;

					if (shareTag.trim().equals("1")) {
						favoriteImage.setImageResource(R.drawable.icon_favorite_p);

					} else if (shareTag.trim().equals("0")) {
						favoriteImage.setImageResource(R.drawable.icon_favorite_f);
					}
				} else {
					favoriteImage.setImageResource(R.drawable.icon_favorite_none);
				}
			}

		} else {
			String source = info.getPlayUri();
			// The current play URI is copied into the album info before the store lookup, so the
			// membership check sees the URI now playing.
			info.albumInfo.playUri = source;

			// Determine if it exists favorite
			boolean favor = false;
			// The same check on the source name picks the station store or the song favorites
			// store, the stores toggleStationFavorite and toggleFavorite write to.
			if (org.teleal.cling.support.c.a.e.b.c(tag)) {
				favor = favoriteManager.existsInStations(info.albumInfo);
			} else {
				favor = favoriteManager.existsInFavorites(info.albumInfo);
			}

			if (favoriteImage.isEnabled()) {
				if (favor) {
					favoriteImage.setImageResource(R.drawable.icon_favorite_p);
				} else {
					favoriteImage.setImageResource(R.drawable.icon_favorite_f);
				}

			} else {
				favoriteImage.setImageResource(R.drawable.icon_favorite_none);
			}
		}
	}

	/**
	 * Cycles list loop, shuffle, single loop and back, as 0 to 2 to 1 to 0. An unknown mode is
	 * left as it is but still sent. Synchronized on the fragment, so concurrent toggles cannot
	 * both read the same starting mode.
	 */
	final synchronized void toggleLoopMode() {
		DeviceItem devExt = WAApplication.instance.activeDevice;
		if (devExt == null)
			return;

		devExt.playStatus.muteTimer.updateTimestamp();

		PlayStatus dinfo = devExt.playStatus;
		int lMode = dinfo.getLoopMode();
		switch (lMode) {

		case 0:// list loop
			lMode = 2;
			this.songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtshuffle);
			break;

		case 1:// single loop
			lMode = 0;
			this.songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
			break;

		case 2:// shuffle
			lMode = 1;
			this.songModeImage.setBackgroundResource(R.drawable.select_icon_playtrl_cvtloopsingle);
			break;
		}

		DeviceItem devExt1 = WAApplication.instance.activeDevice;
		if (devExt1 == null)
			return;

		devExt1.playStatus.muteTimer.updateTimestamp();
		// The new mode goes to the source through playIndex first, and only then is it stored in
		// the cached status.
		WAApplication.instance.getSource().playIndex(lMode);
		dinfo.setLoopMode(lMode);
	}
	
	/**
	 * Built at construction, so it already exists when onCreateView attaches it to the buttons.
	 */
	View.OnClickListener clickListener = new ControlClickListener(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pairs with deleteObserver in onDestroy; from here on update can be called at any time.
		PlayerEventNotifier.getInstance().addObserver(this);

		// Created here and not in onCreateView because onResume's refresh needs them, through
		// updateFavoriteIcon and loadCover.
		this.favoriteManager = new AlbumDatabase();

		this.coverLoader = new CoverLoader(this.getActivity());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		PlayerEventNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Pairs with the registration in onResume; receiverRegistered keeps the two calls
		// balanced.
		if (receiverRegistered) {
			getActivity().unregisterReceiver(playerReceiver);
			receiverRegistered = false;
		}
	}

	BroadcastReceiver playerReceiver = new StatusReceiver(this);

	@Override
	public final void onResume() {
		super.onResume();

		if (!receiverRegistered) {
			// Action strings must match the broadcasters character for character, including the
			// trailing and doubled spaces some of them contain.
			IntentFilter filter = new IntentFilter();
			filter.addAction("play medium update ");
			filter.addAction("volume update ");
			filter.addAction("album info update ");
			filter.addAction("album cover update ");
			filter.addAction("tracksource update ");
			filter.addAction("total time update ");
			filter.addAction("tick time update ");
			filter.addAction("play status update");
			filter.addAction("play mode update ");
			filter.addAction("alias   update");
			filter.addAction("all status   update");
			filter.addAction("mute update ");
			filter.addAction("play controller volume bar hide");
			getActivity().registerReceiver(playerReceiver, filter);
			receiverRegistered = true;
		}

		// Refreshes at once on resume instead of waiting for the next broadcast or event.
		this.updateUI();
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Becoming visible schedules a reload after 200 ms. Becoming hidden pauses both cover
		// rotations and returns them to the start. Either way the volume box is hidden.
		if (isVisibleToUser) {
			handler.postDelayed(new ReloadRunnable(this), 200);

		} else {
			if (rotateCoverView != null) {
				rotateCoverView.roatatePause();
				rotateCoverView.resetRoatate();
			}

			if (circleCoverView != null) {
				circleCoverView.roatatePause();
				circleCoverView.resetRoatate();
			}
		}

		this.hideMoreBar();
	}
}
