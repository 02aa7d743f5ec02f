/*
 * Full-screen popup that shows preset slots in a grid through an adapter. Taps go to a click
 * handler, which may ask before replacing an occupied slot and then reports to the listener set by
 * setListener. Incoming lists are trimmed by limitPresets and applied on the handler's thread, and
 * static helpers turn stored names into display names and remove a cached image.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PresetAdapter2;
import com.galsaza.adapter.PresetCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.store.ArtistAvatarLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class PresetKeyPopup extends PopupWindow {

	View rootView;
	GridView gridView;
	PresetCallback listener;
	RelativeLayout layout = null;
	Context context = null;
	PresetAdapter2 adapter;
	/**
	 * Created together with the popup, so posted work runs on the thread that built the popup,
	 * which must have a Looper.
	 */
	Handler handler = new Handler();

	public PresetKeyPopup(Context context) {
		super(context);
		this.context = context;

		rootView = LayoutInflater.from(context).inflate(R.layout.dlg_preset_key, null);
		this.setContentView(rootView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setAnimationStyle(R.style.dlg_favorite_anim_style);

		gridView = (GridView) rootView.findViewById(R.id.vgrid);
		layout = (RelativeLayout) rootView.findViewById(R.id.vview_layout);
		adapter = new PresetAdapter2(context);
		gridView.setAdapter(adapter);
		adapter.setListener(new PresetItemClickListener(this, context));

		// A touch on the inner layout dismisses the popup, while the root's handler only returns
		// false.
		layout.setOnTouchListener(new PopupDismissTouchListener(this));
		rootView.setOnTouchListener(new PopupPassThroughTouchListener(this));
	}

	public final void setListener(PresetCallback listener) {
		this.listener = listener;
	}

	public final void setDialogTitle(String title) {
		TextView vTitle = (TextView) rootView.findViewById(R.id.vtitle);
		TextView vDesc = (TextView) rootView.findViewById(R.id.vtitle_desc);

		String titleContent = rootView.getContext().getString(R.string.preset_dlg_title);
		String desc = rootView.getContext().getString(R.string.preset_dlg_title_desc);

		// The title is wrapped in a color font tag, placed into the format string's placeholder,
		// and rendered as HTML below.
		String format = String.format(titleContent, "<font color=#177CB0>" + title + "</font>");

		vTitle.setText(Html.fromHtml(format));
		vDesc.setText(desc);
	}

	public final void updatePresets(List<org.teleal.cling.support.c.a.b.b> presets) {
		// Trimming and the adapter update run later on the handler's thread, not during this call.
		handler.post(new PresetListRefresher(this, presets));
	}

	// trim/limit preset data
	public static List<org.teleal.cling.support.c.a.b.b> limitPresets(List<org.teleal.cling.support.c.a.b.b> presets, int maxCount) {

		List<org.teleal.cling.support.c.a.b.b> list = new ArrayList<org.teleal.cling.support.c.a.b.b>();

		// With an empty input, maxCount - 1 blank items are created, for example 5 for a maxCount
		// of 6, and none when maxCount is 1 or less.
		if (presets.size() == 0) {
			// create empty placeholder items
			for (int k = 0; k < maxCount - 1; k++) {
				list.add(new org.teleal.cling.support.c.a.b.b());
			}
		} else {
			// skip key[0]
			if (presets.size() > maxCount) {
				// Index 0 is dropped and at most maxCount - 1 items are kept: 8 inputs with a
				// maxCount of 6 keep indices 1 to 5.
				list = presets.subList(1, maxCount);
			} else {
				// Here 4 inputs with a maxCount of 6 keep indices 1 to 3. Both branches return a
				// subList view backed by the input list, so writes to it reach the input; a
				// maxCount below 1 with a non-empty input makes subList throw.
				list = presets.subList(1, presets.size());
			}
		}

		return list;
	}

	public final void replacePreset(org.teleal.cling.support.c.a.b.b item) {
		List<org.teleal.cling.support.c.a.b.b> list = adapter.getPresets();
		// Replaces only the first item whose trimmed field a equals the new item's; when nothing
		// matches, the list is set back unchanged.
		for (int i = 0; i < list.size(); i++) {
			org.teleal.cling.support.c.a.b.b inner = list.get(i);
			if (inner.a.trim().equals(item.a.trim())) {
				list.set(i, item);
				break;
			}
		}

		adapter.setPresets(list);
	}

	public final void replacePresetAt(org.teleal.cling.support.c.a.b.b item, int position) {
		List<org.teleal.cling.support.c.a.b.b> list = adapter.getPresets();
		// A null or empty list is left alone; otherwise position must be within the list, or set
		// throws.
		if (list != null && list.size() != 0) {
			list.set(position, item);
			adapter.setPresets(list);
		}
	}

	public static void removeCachedPreset(String fullName, String presetUrl) {
		// Normalizes the name with its own rules, which differ from toDisplayName: RecentlyQueue
		// must match exactly, and SPOTIFY maps to a string resource.
		String stripped = fullName;
		if (stripped.equals("RecentlyQueue")) {
			stripped = WAApplication.instance.getString(R.string.my_music_recently_played);
		} else if (stripped.contains("WiimuCustomList")) {
			stripped = stripped.replace("WiimuCustomList_", "");
		} else if (stripped.contains("MyFavouriteQueue")) {
			stripped = WAApplication.instance.getString(R.string.title_favourite);
		} else if (stripped.contains("_#~ttpodsearch")) {
			stripped = stripped.replace("_#~ttpodsearch", "");
		} else if (stripped.contains("SPOTIFY")) {
			stripped = WAApplication.instance.getString(R.string.title_spotify);
		} else if (stripped.contains("_#~")) {
			stripped = stripped.split("_#~")[0];
		}

		String url = null;
		// A blank presetUrl means the key is built from the search URL format and the encoded,
		// trimmed name, so "Jazz_#~x" becomes a search for "Jazz".
		if (presetUrl == null || presetUrl.trim().length() == 0) {
			try {
				url = String.format(ArtistAvatarLoader.searchUrl, URLEncoder.encode(stripped.toString().trim(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				url = "";
			}
		} else {
			url = presetUrl;
		}

		ArtistAvatarLoader.bitmapCache.remove(url);
	}

	// return name
	public static String toItemDisplayName(org.teleal.cling.support.c.a.b.b item) {
		// A null item yields an empty string, but a non-null item with a null field a is passed on
		// to toDisplayName, which throws on null.
		String fullName = item == null ? "" : toDisplayName(item.a);
		return fullName;
	}

	public static String toDisplayName(String name) {

		String fullName = name;

		// The rules are tried in order and only the first match applies: "WiimuCustomList_Road"
		// becomes "Road", and "Song_#~ttdt" becomes "Song".
		if (fullName.contains("RecentlyQueue")) {
			fullName = WAApplication.instance.getString(R.string.my_music_recently_played);
		} else if (fullName.contains("WiimuCustomList")) {
			fullName = fullName.replace("WiimuCustomList_", "");
		} else if (fullName.contains("MyFavouriteQueue")) {
			fullName = WAApplication.instance.getString(R.string.title_favourite);
		} else if (fullName.contains("_#~ttpodsearch")) {
			fullName = fullName.replace("_#~ttpodsearch", "");
		} else if (fullName.contains("_#~ttdt")) {
			fullName = fullName.replace("_#~ttdt", "");
		} else if (fullName.contains("_#~xmly")) {
			fullName = fullName.replace("_#~xmly", "");
		} else if (fullName.contains("_#~mytfcard")) {
			fullName = fullName.replace("_#~mytfcard", "");
		} else if (fullName.contains("_#~download")) {
			fullName = fullName.replace("_#~download", "");
		} else if (fullName.contains("_#~spotify")) {
			fullName = fullName.replace("_#~spotify", "");
		} else if (fullName.contains("_#~qingting")) {
			fullName = fullName.replace("_#~qingting", "");
		} else if (fullName.contains("_#~")) {
			fullName = fullName.split("_#~")[0];
		}

		return fullName;
	}
}
