/*
 * Drives a four-level browser from the fields level, parentId, page and total. onRowClick decides
 * the next level, openChannels resets paging, and showLevel swaps the title and adapter. Each load
 * runs as a Request that waits for a Qingting token before calling QingtingApi. The channel levels
 * share one list behind two adapters, and the loading flag keeps a second channel request from
 * starting while one runs.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.CategoryAdapter;
import com.galsaza.adapters2.StationDetailAdapter;
import com.galsaza.adapters2.StationListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.MediaArtist;
import com.galsaza.media.MediaBase;
import com.galsaza.media.MediaEntry;
import com.galsaza.media.MediaEpisode;
import com.galsaza.media.MediaPlaylist;
import com.galsaza.media.MediaStatus;
import com.galsaza.media.detail.MediaVideoDetail;
import com.galsaza.model.AlbumInfo;
import com.galsaza.qingting.api.CategoriesCallback;
import com.galsaza.qingting.api.ChannelsCallback;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.qingting.api.TokenCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.albumdetail2.AlbumDetailFragment;
import com.galsaza.view.pagesmsccontent.albumdetail2.ContentBrowseFragment;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Qingting FM home, the left menu's page. Level 0 lists the categories, headed by the live
 * billboard; the live-radio category opens its attribute values (level 1), a value or the
 * billboard opens live channels (level 2, a tap plays the stream), another category opens its
 * on-demand channels (level 3, a tap opens the channel's programs). Back climbs one level; the
 * search button opens ContentBrowseFragment. Channel lists load 50 a page on pull-up.
 */
public final class QingtingMainFragment extends MusicPagerFragment {

	/** The live-radio category, whose attributes QingtingApi.fetchCategory reads. */
	private static final long LIVE_CATEGORY = 5;
	/**
	 * Rank given to the made-up billboard entry placed first in categories; a parentId with this
	 * value makes loadChannels fetch billboard lives.
	 */
	private static final long BILLBOARD = -1;

	/**
	 * Ranges from 0 to 3 and picks the title, adapter and row action; loadChannels also reads it
	 * to pick the channel API.
	 */
	private int level = 0;
	/**
	 * Id of the category or section whose channels are shown; replies made for an older id are
	 * dropped.
	 */
	private long parentId = 0;
	private int page = 1;
	/**
	 * Channel count from the last reply; pull-up loads more only while fewer channels are held.
	 */
	private int total = 0;
	/**
	 * True from Request.start until done; loadChannels returns at once while it is set.
	 */
	private boolean loading = false;
	private Button backButton;
	private Button moreButton;
	private TextView titleView;
	private CategoryAdapter categoryAdapter;
	private StationListAdapter liveAdapter;
	private StationDetailAdapter channelAdapter;
	/**
	 * Stays null until the first load succeeds, which tells initData whether to fetch or just
	 * show.
	 */
	private List<MediaEntry> categories;
	private List<MediaEntry> sections;
	private String sectionsTitle = "";
	/**
	 * Given to both channel adapters, so clearing or appending here changes whichever one is
	 * shown.
	 */
	private final List<MediaBase> channels = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.frag_qingting_main;
	}

	@Override
	public void initViews() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		initCommonViews(rootView);
		categoryAdapter = new CategoryAdapter(getActivity());
		liveAdapter = new StationListAdapter(getActivity());
		channelAdapter = new StationDetailAdapter(getActivity());
		liveAdapter.setStations(channels);
		channelAdapter.setStations(channels);
		ImageLoader2 imageLoader = new ImageLoader2(getActivity());
		liveAdapter.setImageLoader(imageLoader);
		channelAdapter.setImageLoader(imageLoader);
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (level == 0) {
					// As on the other menu pages: back to the menu.
					if (getActivity() instanceof MusicContentPagersActivity) {
						((MusicContentPagersActivity) getActivity()).showPage(0);
					}
				} else {
					// Level 2 opened from a section returns to level 1; billboard lives, level 3
					// and level 1 all return to 0.
					showLevel(level == 2 && parentId != BILLBOARD ? 1 : 0);
				}
			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentNavigator.showFragment(getActivity(), R.id.vfrag, new ContentBrowseFragment(), true);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick(position);
			}
		});
		refreshLayout.setOnRefreshListener(new f() {
			@Override
			public void a(PullToRefreshLayout layout) {
				layout.refreshCompleted();
			}

			@Override
			public void b(PullToRefreshLayout layout) {
				// Only the channel lists are paged; the rest arrive whole.
				if (level >= 2 && channels.size() < total) {
					page++;
					loadChannels();
				} else {
					layout.loadmoreCompleted();
				}
			}
		});
	}

	@Override
	public void initData() {
		if (categories == null) {
			loadCategories();
		} else {
			showLevel(level);
		}
	}

	private void onRowClick(int position) {
		if (level == 0) {
			MediaEntry item = categories.get(position);
			// The live category lists its attribute values. The billboard opens live channels at
			// level 2, and any other category opens on-demand channels at level 3.
			if (item.rank == LIVE_CATEGORY) {
				sectionsTitle = item.tag;
				loadSections();
			} else {
				openChannels(item.rank, item.tag, item.rank == BILLBOARD ? 2 : 3);
			}
		} else if (level == 1) {
			MediaEntry item = sections.get(position);
			// Sections are read as MediaStatus; a tap on one whose live flag is set does nothing.
			if (!((MediaStatus) item).live) {
				openChannels(item.rank, item.tag, 2);
			}
		} else if (level == 2) {
			// A live channel plays as a one-item radio queue.
			AlbumInfo info = MediaArtist.toTrackInfo((MediaArtist) channels.get(position));
			// Fills the same queue fields PlayController.play fills from a context: both names are
			// fixed, there is no search URL, and the radio flag is set.
			a_2 metadata = new a_2();
			metadata.b = "Qingtingfm";
			metadata.c = "Qingtingfm";
			metadata.d = "";
			metadata.j = true;
			DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[] { info }), 0);
			showLoadingThenDismiss();
		} else {
			MediaPlaylist channel = (MediaPlaylist) channels.get(position);
			MediaVideoDetail album = new MediaVideoDetail();
			album.id = channel.id;
			album.title = channel.title;
			album.thumbUrl = channel.extras == null ? "" : channel.extras.get("large_thumb");
			AlbumDetailFragment fragment = new AlbumDetailFragment();
			fragment.setAlbumInfo(album);
			FragmentNavigator.showFragment(getActivity(), R.id.vfrag, fragment, true);
		}
	}

	/** Shows a level's list from what was loaded; 2 and 3 show the current channels. */
	private void showLevel(int newLevel) {
		level = newLevel;
		if (level == 0) {
			titleView.setText(R.string.title_qingtingfm);
			categoryAdapter.setMode(1);
			categoryAdapter.setItems(categories);
			listView.setAdapter(categoryAdapter);
		} else if (level == 1) {
			titleView.setText(sectionsTitle);
			categoryAdapter.setMode(0);
			categoryAdapter.setItems(sections);
			listView.setAdapter(categoryAdapter);
		} else {
			// Levels 2 and 3 show the same channels list through different adapters, and they keep
			// the title that openChannels set.
			listView.setAdapter(level == 2 ? liveAdapter : channelAdapter);
		}
		setEmptyVisible(listView.getAdapter().getCount() == 0);
	}

	private void openChannels(long id, String title, int channelLevel) {
		parentId = id;
		page = 1;
		total = 0;
		channels.clear();
		titleView.setText(title);
		// showLevel must run before loadChannels, which reads level to choose the API; it also
		// shows the emptied list and its hint at once.
		showLevel(channelLevel);
		loadChannels();
	}

	/** Shows the please-wait, then runs the request once the Qingting session has a token. */
	private abstract class Request implements TokenCallback {
		void start() {
			loading = true;
			WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
			DeviceManager.init(this);
		}

		void done(boolean ok) {
			loading = false;
			completeRefresh();
			WAApplication.instance.showProgress(getActivity(), false, null);
			if (!ok && getActivity() != null) {
				WAApplication.instance.showMessage(getActivity(), getString(R.string.iheart_radio_loadfail));
			}
		}

		@Override
		public void onFailure() {
			done(false);
			// No adapter yet, as after a failed first categories load, counts as empty.
			setEmptyVisible(listView.getAdapter() == null || listView.getAdapter().getCount() == 0);
		}
	}

	private void loadCategories() {
		new Request() {
			@Override
			public void onTokenLoaded(String token) {
				final Request request = this;
				QingtingApi.fetchCategories(token, new CategoriesCallback() {
					@Override
					public void onSuccess(List<MediaEntry> items) {
						request.done(true);
						categories = new ArrayList<>();
						// The billboard always sits at position 0 of level 0, ahead of the fetched
						// categories; a null reply leaves it alone.
						MediaEpisode billboard = new MediaEpisode();
						billboard.rank = BILLBOARD;
						billboard.tag = WAApplication.instance.getString(R.string.txt_qingting_billboard);
						categories.add(billboard);
						if (items != null) {
							categories.addAll(items);
						}
						showLevel(0);
					}

					@Override
					public void onFailure() {
						request.onFailure();
					}
				});
			}
		}.start();
	}

	private void loadSections() {
		new Request() {
			@Override
			public void onTokenLoaded(String token) {
				final Request request = this;
				QingtingApi.fetchCategory(token, new CategoriesCallback() {
					@Override
					public void onSuccess(List<MediaEntry> items) {
						request.done(true);
						// A null reply becomes an empty list so that showLevel can count it.
						sections = items == null ? new ArrayList<MediaEntry>() : items;
						showLevel(1);
					}

					@Override
					public void onFailure() {
						request.onFailure();
					}
				});
			}
		}.start();
	}

	private void loadChannels() {
		if (loading) {
			return;
		}
		// Captured now so the reply can be matched against the parentId current when it arrives.
		final long id = parentId;
		new Request() {
			@Override
			public void onTokenLoaded(String token) {
				final Request request = this;
				ChannelsCallback callback = new ChannelsCallback() {
					@Override
					public void onSuccess(int count, List<MediaBase> items) {
						request.done(true);
						// The wait ends either way, but a reply for a list the user has since left
						// is not added.
						if (id != parentId) {
							return;
						}
						total = count;
						// Pages are appended in order: with a total of 120 at 50 a page, the third
						// reply brings the list to 120 and pull-up stops.
						channels.addAll(items);
						((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
						setEmptyVisible(channels.isEmpty());
					}

					@Override
					public void onFailure() {
						request.onFailure();
					}
				};
				// The billboard call takes no page. Level 2 lists a category's live channels by
				// page, and level 3 fetches a channel page by id.
				if (id == BILLBOARD) {
					QingtingApi.fetchBillboardChannelLives(token, callback);
				} else if (level == 2) {
					QingtingApi.fetchCategoryChannels(token, page, id, callback);
				} else {
					QingtingApi.fetchChannelsPage(token, id, page, callback);
				}
			}
		}.start();
	}
}
