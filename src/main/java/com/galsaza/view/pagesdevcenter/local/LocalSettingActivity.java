/*
 * Shows the local settings screen as a two-section list. The first section holds music sources,
 * merged from asset defaults and the user's saved file; the second holds setting entries named
 * from a string array. SettingsAdapter draws both sections and reports clicks to
 * SettingsItemListener, which either opens the version or quality fragment in R.id.vcontent or
 * flips a source's opened flag and marks the screen as changed. On back, the shown fragment is
 * popped, or else saveAndExit writes the opened and enabled sources and refreshes SourceManager.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.settings.SettingsAdapter;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceManager;
import com.galsaza.player.config.SourceCatalog;
import com.galsaza.player.config.SourceEntry;
import com.galsaza.player.config.SourceStore2;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingActivity extends FragmentActivity {
	private TextView titleText = null;
	private ImageView backView = null;
	private Resources resources = null;
	RelativeLayout backgroundLayout=null;

	List<SourceCatalog> sections=new ArrayList<SourceCatalog>();
	private ListView listView;
	private SettingsAdapter adapter;
	/**
	 * Set by SettingsItemListener on any toggle; while it stays false, saveAndExit writes nothing.
	 */
	boolean settingsChanged=false;
	private String[] settingNames;
	/**
	 * The list last passed to onItemToggled; null until the first toggle, and in that case
	 * saveAndExit saves an empty list.
	 */
	List<SourceEntry> editedItems=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_local_settings);

		resources = WAApplication.instance.getResources();
		settingNames = resources.getStringArray(R.array.list_setting);

		titleText = (TextView) findViewById(R.id.vtxt1);
		backgroundLayout = (RelativeLayout) findViewById(R.id.vbglayout);
		listView = (ListView) findViewById(R.id.vlist);
		backView = (ImageView) findViewById(R.id.vback);

		// The asset defaults fix which sources appear and in what order; the user file can only
		// replace entries in that list.
		List<SourceEntry> localSettings = WAApplication.instance.musicManager.
		        loadFromAssets();

		// entries saved by the user replace the default ones with the same code
		if (WAApplication.instance.musicManager.exists2()) {
			int tsize = localSettings.size();
			List<SourceEntry> items = WAApplication.instance.musicManager.
			        loadFromUserFile();
			int usize = items.size();
			// A source the user file does not hold (hidden or switched off) shows as off.
			for (int j = 0; j < tsize; j++) {
				localSettings.get(j).opened = false;
			}
			// Entries are matched by code, and the user entry replaces the default at the
			// default's index. User entries whose code has no default are dropped. Example:
			// defaults [3, 21, 17] and user file [21] give [3 off, the user's 21, 17 off].
			for (int i = 0; i < usize; i++) {
				SourceEntry usistem = items.get(i);
				for (int j = 0; j < tsize; j++) {
					SourceEntry tsystem = localSettings.get(j);
					if (usistem.code == tsystem.code) {
						localSettings.set(j, usistem);
						break;
					}
				}
			}
		}

		for (int i = 0; i < localSettings.size(); i++) {
			SourceEntry entry = localSettings.get(i);

			// Known codes get their display name and icon from resources, overriding what was
			// loaded, and position here carries a drawable resource id. Codes not listed keep
			// their loaded name and position.
			switch(entry.code) {
				case 3:
					entry.name = resources
						.getString(R.string.sourcemanage_qqplayer_001);
					entry.position = R.drawable.sourcemanage_sourcehome_012_default;
					break;

				case 21:
					entry.name = resources
						.getString(R.string.title_pandora);
					entry.position = R.drawable.icon_menu_pandora;
					break;

				case 17:
					entry.name = resources
						.getString(R.string.title_iheart);
					entry.position = R.drawable.icon_menu_iheartradio_f;
					break;

				case 16:
					entry.name = resources
						.getString(R.string.title_tune);
					entry.position = R.drawable.icon_menu_tune;
					break;

				case 15:
					entry.name = resources
						.getString(R.string.title_ximalaya);
					entry.position = R.drawable.icon_menu_ximalaya;
					break;

				case 22:
					entry.name = resources
						.getString(R.string.title_spotify);
					entry.position = R.drawable.icon_menu_spotify;
					break;

				case 10:
					entry.name = resources
						.getString(R.string.title_ttpod);
					entry.position = R.drawable.icon_menu_ttmusic;
					break;

				case 18:
					entry.name = resources
						.getString(R.string.sourcemanage_tidal_001);
					entry.position = R.drawable.sourcemanage_sourcehome_013_default;
					break;

				case 11:
					entry.name = resources
						.getString(R.string.title_douban);
					entry.position = R.drawable.icon_menu_douban;
					break;

				case 14:
					entry.name = resources
						.getString(R.string.audioplayer_sourcemanage_001);
					entry.position = R.drawable.sourcemanage_sourcehome_011_default;
					break;
			}
		}

		// the first section lists the music sources
		SourceCatalog sc = new SourceCatalog();
		// The two sections differ in count (0 here, 1 below) and dirty (true here, false below);
		// SettingsAdapter receives both values through setSections.
		sc.count = 0;
		sc.loaded = true;
		sc.dirty = true;
		sc.name = resources.getString(R.string.local_setting_001);
		sc.entries = localSettings;
		sections.add(sc);

		// the second section lists the setting entries
		List<SourceEntry> settings = new ArrayList<SourceEntry>();
		// One nameless-but-for-its-title entry per string in R.array.list_setting;
		// SettingsItemListener.onSectionChanged opens the version page for position 0 and the
		// quality page for 1.
		for (String name : settingNames) {
			SourceEntry entry = new SourceEntry();
			entry.name = name;
			settings.add(entry);
		}

		sc = new SourceCatalog();
		sc.count = 1;
		sc.loaded = true;
		sc.dirty = false;
		sc.name = "";
		sc.entries = settings;
		sections.add(sc);

		adapter = new SettingsAdapter(this);
		adapter.setSections(sections);
		listView.setAdapter(adapter);

		backView.setOnClickListener(new BackClickListener(this));

		adapter.setItemClickListener(new SettingsItemListener(this));

		ActivityHelper.getInstance();
		// Registers this activity with ActivityHelper; saveAndExit makes the matching detach call.
		ActivityHelper.attach(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.vcontent);
		// If the version or quality fragment is showing, back pops it and the list stays open;
		// with any other content it runs saveAndExit. For back, eventConsumed is never set, so
		// false is returned; only other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fragment instanceof AboutFragment
					|| (fragment instanceof QualityChooseFragment)) {
				if (this == null) {
					return false;
				}

				FragmentManager fragmentManager = getSupportFragmentManager();

				if (fragmentManager == null) {
					return false;
				} else {
					fragmentManager.popBackStack();
				}
			} else {
				saveAndExit();
			}
		} else {
			eventConsumed = super.onKeyDown(keyCode, event);
		}

		return eventConsumed;
	}

	/**
	 * When a toggle happened, it collects the entries that are both opened and enabled, saves that
	 * list through musicManager and asks SourceManager to refresh the sources. It detaches the
	 * activity from ActivityHelper whether or not anything changed.
	 */
	public final void saveAndExit() {
		if (settingsChanged) {
			SourceStore2 musicManager = WAApplication.instance.musicManager;
			List<SourceEntry> items = new ArrayList<SourceEntry>();

			if (editedItems != null) {
				int count = editedItems.size();

				for (int i = 0; i < count; i++) {
					SourceEntry entry = editedItems.get(i);
					// Example: an entry with opened true but enabled false is left out, so the
					// saved file lacks it and onCreate shows it as off next time.
					if (entry.opened && entry.enabled) {
						items.add(entry);
					}
				}
			}

			musicManager.save(items);

			SourceManager.getInstance().refreshSources();
		}

		ActivityHelper.getInstance();
		ActivityHelper.detach(this);
	}

}
