/*
 * Shows the phone's local music in four tabs (songs, singers, albums, folders) that share one list
 * view, whose ArtistAdapter is refilled on each switch. onTabChecked either reposts a tab's cached
 * list through ListUpdateRunnable or queries the media library directly. A queried page is merged
 * into that tab's list, sorted, and handed to the adapter by a posted runnable. The folder tab
 * instead groups scanned tracks by folder in groupAndMerge, and allTracks grows as the running set
 * of scanned tracks. Titles, artists and albums are converted to pinyin and kept in the static
 * pinyinCache, and currentTabIndex mirrors the selected tab.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model2.PlayerInfo;
import com.galsaza.model2.SourceConfig;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.view.SideBar;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

// 本地音乐目录
public final class LocalMusicFragment extends FavoriteBaseFragment {
   /**
    * 本地歌曲总列表
    */
   List<AlbumInfo> allTracks = new ArrayList<AlbumInfo>();

   /**
    * Shared by every instance: 0 songs, 1 singers, 2 albums, 3 folders. Reset to 0 on view
    * creation, on stop, by clearState and before opening a folder.
    */
   public static int currentTabIndex = 0;

   /**
    * A singleton taken from getInstance in onCreate. Its getSpelling supplies the spelling that
    * index letters come from, so it must be set before any list is indexed.
    */
   com.galsaza.view.pagesmsccontent.mymusic.pinyin.PinyinConverter musicManager;
   /**
    * These are the tab buttons; onTabChecked compares the checked id with each button's id to pick
    * the tab.
    */
   RadioButton musicRadio;

   RadioButton singerRadio;

   RadioButton specialRadio;

   RadioButton folderRadio;

   /**
    * Bound to the looper of the thread that constructs the fragment. The runnables that hand lists
    * to the adapter are posted through it.
    */
   protected Handler handler = new Handler();

   /**
    * ListUpdateRunnable sets this view's visibility directly.
    */
   protected TextView emptyTextView;

   /**
    * The tab of this instance (0 songs, 1 singers, 2 albums, 3 folders). Posted runnables read it
    * when they run to choose the adapter mode and the sort field.
    */
   int tabIndex;

   // list
   List<AlbumInfo> musicList;

   /**
    * Like musicList, singerList, specialList and folderList cache their tab's rows. onTabChecked
    * reposts a non-empty cache rather than querying again.
    */
   List<AlbumInfo> singerList;

   List<AlbumInfo> specialList;

   /**
    * Folder rows after grouping. Each entry stands for one title3 group, its duration2 is
    * incremented once per track of that group, and its album2 holds a unique display name.
    */
   List<AlbumInfo> folderList;

   private TextView titleView;

   private Resources resources;

   private Button backButton;

   private Button moreButton;

   private View sidebarLayout;

   SideBar sideBar;

   private TextView dialogText;

   /**
    * Created in initViews for 120 by 120 images, and its cache is cleared before each tab load.
    */
   ImageLoader2 thumbLoader;
   // pager
   private org.almenex.library.MediaQuery musicPager;

   /**
    * Query cursors for the singer and album tabs, built in onActivityCreated along with
    * musicPager. pageNo advances only after a query returns rows, so an empty page is asked for
    * again the next time.
    */
   org.almenex.library.MediaQuery singerPager;

   org.almenex.library.MediaQuery specialPager;

   /**
    * A new loader is created on each folder load, and its level goes up by one after a non-empty
    * scan.
    */
   SourceConfig folderPageLoader;

   private LinearLayout tabHostLayout;
   private RadioGroup tabGroup;
   /**
    * Static, so converted spellings outlive fragment instances. Keys are the raw title, artist or
    * album strings, and the synchronized wrapper guards single calls.
    */
   public static final Map<String, String> pinyinCache = Collections
         .synchronizedMap(new HashMap<String, String>());

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      // The inflated root is kept when the view is recreated. A reused root must first be detached
      // from its old parent, because Android refuses to add a view that already has a parent.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.frag_local_music_folder_detail, null);
      } else {
         ViewGroup viewParent = (ViewGroup) rootView.getParent();
         if (viewParent != null) {
            viewParent.removeView(rootView);
         }
      }

      // Views are looked up and listeners bound on every call, even when the root is reused.
      initViews();
      bindListeners();
      currentTabIndex = 0;
      return rootView;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // Each call installs a new adapter carrying the row-tap and more-tap handlers.
      ArtistAdapter localMusicAdapter = new ArtistAdapter(getActivity());
      localMusicAdapter.setImageLoader(thumbLoader);
      localMusicAdapter
            .setMoreListener(new ItemSelectListener(this));
      localMusicAdapter.setItemClickListener(new ItemClickHandler(this));

      listView.setAdapter(localMusicAdapter);

      // initialize first page
      musicPager = new org.almenex.library.MediaQuery(50, 2);
      singerPager = new org.almenex.library.MediaQuery(50, 0);
      specialPager = new org.almenex.library.MediaQuery(50, 1);

      // Starts on the songs tab and loads its first page.
      tabIndex = 0;
      loadData();
   }


   /**
    * 合并新扫描到的文件夹歌曲：去掉重复的歌曲，再按文件夹分组
    */
   private List<AlbumInfo> groupAndMerge(
         Collection<AlbumInfo> albumInfos) {
      List<AlbumInfo> tmpTracks = null;
      if (albumInfos == null) {
         tmpTracks = null;
      } else {
         // Only tracks not yet in allTracks are kept, and they are appended to allTracks after the
         // loop. Duplicates inside one batch are therefore not compared with each other.
         tmpTracks = new ArrayList<AlbumInfo>(albumInfos);
         List<AlbumInfo> tracks2 = new ArrayList<AlbumInfo>();
         for (int i = 0; i < tmpTracks.size(); i++) {
            boolean bRedudant = false;
            AlbumInfo track = tmpTracks.get(i);
            // A track counts as a duplicate when its artist2 equals that of any entry already in
            // allTracks. Every element is cast to PlayerInfo, so both lists may hold only
            // that type.
            for (AlbumInfo t : allTracks) {
               if (t == null)
                  continue;
               if (((PlayerInfo) track).artist2.equals(((PlayerInfo) t).artist2)) {
                  bRedudant = true;
                  break;
               }
            }
            if (!bRedudant)
               tracks2.add(track);
         }
         tmpTracks = tracks2;
         allTracks.addAll(tracks2);
      }

      /** 文件夹分组后的数据 */
      List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
      // 沿用已有的文件夹列表
      if (folderList != null && folderList.size() > 0) {
         // This aliases folderList, so tracks.add below grows folderList itself.
         tracks = folderList;
      }

      // 同一文件夹的歌曲只计数，同名的不同文件夹改名后再加入
      if (tmpTracks != null && tmpTracks.size() > 0) {
         for (int i = 0; i < tmpTracks.size(); i++) {
            AlbumInfo track = tmpTracks.get(i);
            if (track == null) {
               continue;
            }
            boolean bModifiedAlbumDone = false;
            String newAlbumName = ((PlayerInfo) track).album2;
            int counter = 0;
            // Scans the folder rows until the track matches a row's title3, which only bumps that
            // row's duration2, or until album2 is free. A taken name restarts the scan with a
            // numbered name: two different folders both called "Music" end up as "Music" and
            // "Music1", and a third becomes "Music2".
            while (!bModifiedAlbumDone) {
               boolean bHasSameSongs = false;
               boolean bHasSameFolderOnly = false;
               for (int j = 0; j < tracks.size(); j++) {
                  AlbumInfo t = tracks.get(j);
                  if (t == null)
                     continue;
                  if (((PlayerInfo) track).title3.equals(((PlayerInfo) t).title3)) {
                     bHasSameSongs = true;
                     ((PlayerInfo) t).duration2++;
                     break;
                  } else if (newAlbumName.equals(((PlayerInfo) t).album2)) {
                     // find a new name for the file folder
                     counter++;
                     newAlbumName = ((PlayerInfo) track).album2 + counter;
                     bHasSameFolderOnly = true;
                     break;
                  }
               }
               if (bHasSameSongs) {
                  bModifiedAlbumDone = true;
               } else if (!bHasSameFolderOnly) {
                  ((PlayerInfo) track).duration2++;
                  ((PlayerInfo) track).album2 = newAlbumName;
                  tracks.add(track);
                  bModifiedAlbumDone = true;
               }
            }
         }
      }

      return tracks;
   }

   /**
    * Loads the next page of the songs tab. It shows progress and schedules LoadingDismissTask 15
    * seconds out, queries musicPager, appends the result to the rows the adapter holds, sorts by
    * name and posts LoadFirstPageRunnable.
    */
   final void loadData() {
      WAApplication.instance.showProgress(getActivity(), true,
            getString(R.string.pleasewait));
      new Timer().schedule(new LoadingDismissTask(this), 15000);
      if (thumbLoader != null)
         thumbLoader.clearCache();

      final ArtistAdapter adapter = getMusicAdapter();
      if (adapter != null) {
         Collection<AlbumInfo> albumInfos = org.almenex.library.MediaLibraryScanner
               .queryTracks(musicPager);
         // The query has already returned, so the indicator is hidden at once.
         WAApplication.instance.showProgress(getActivity(), false, null);

         // When the adapter already holds rows, that same list is extended in place and becomes
         // musicList; otherwise a fresh list is used.
         List<AlbumInfo> tracks = adapter.getData();
         if (tracks == null || tracks.size() <= 0) {
            tracks = new ArrayList<AlbumInfo>();
         }

         if (albumInfos != null) {
            tracks.addAll(albumInfos);

            cacheTitles(musicPager, albumInfos);
         }

         // The whole list is re-sorted after each page, so rows already shown may move.
         java.util.Collections.sort(tracks , new SortByNameComparator(this));

         musicList = tracks;

         if (albumInfos != null && albumInfos.size() > 0) {
            musicPager.pageNo += 1;
         }

         adapter.setScrolling(false);
         handler.post(new LoadFirstPageRunnable(this, adapter));
      }
   }

   @Override
   public final void update(Observable observable, Object data) {
      // Only a fragment-hide event is handled; it posts RefreshListRunnable, and any other
      // observed data is ignored.
      if (data instanceof SourceEvent) {
         SourceEvent event = (SourceEvent) data;
         if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
            if (handler != null) {
               handler.post(new RefreshListRunnable(this));
            }
         }
      }
   }

   // 切换标签：已有数据时直接显示，否则先加载
   void onTabChecked(int checkedId) {
      // Each branch sets both tabIndex and the shared currentTabIndex before anything is posted,
      // because the runnables read tabIndex when they run.
      if (checkedId == musicRadio.getId()) {
         sideBar.setVisibility(View.VISIBLE);
         tabIndex = 0;
         currentTabIndex = 0;
         if (musicList != null && musicList.size() > 0) {
            if (handler != null) {
               handler.post(new ListUpdateRunnable(this, musicList, tabIndex));
            }
         } else {
            loadData();
         }
      } else if (checkedId == singerRadio.getId()) {
         sideBar.setVisibility(View.VISIBLE);
         tabIndex = 1;
         currentTabIndex = 1;
         if (singerList != null && singerList.size() > 0) {
            if (handler != null) {
               handler.post(new ListUpdateRunnable(this, singerList, tabIndex));
            }
         } else {
            // The same steps as loadData. This branch runs only when singerList is null or empty,
            // so the page always lands in a fresh list, which is sorted by artist.
            WAApplication.instance.showProgress(getActivity(), true,
                  getString(R.string.pleasewait));
            new Timer().schedule(new LoadingDismissDelayTask(this), 15000);
            if (thumbLoader != null)
               thumbLoader.clearCache();

            ArtistAdapter adapter = getMusicAdapter();
            if (adapter != null) {
               Collection<AlbumInfo> albumInfos = org.almenex.library.MediaLibraryScanner
                     .queryTracks(singerPager);
               WAApplication.instance.showProgress(getActivity(), false, null);

               List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
               if (singerList != null && singerList.size() > 0) {
                  tracks = singerList;
               }

               if (albumInfos != null) {
                  tracks.addAll(albumInfos);

                  cacheTitles(singerPager, albumInfos);
               }

               Collections.sort(tracks, new SortByArtistComparator(this));

               singerList = tracks;

               if (albumInfos != null && albumInfos.size() > 0) {
                  singerPager.pageNo += 1;
               }

               adapter.setScrolling(false);
               handler.post(new LoadSecondPageRunnable(this, adapter));
            }
         }
      } else if (checkedId == specialRadio.getId()) {
         sideBar.setVisibility(View.VISIBLE);
         tabIndex = 2;
         currentTabIndex = 2;
         if (specialList != null && specialList.size() > 0) {
            if (handler != null) {
               handler.post(new ListUpdateRunnable(this, specialList, tabIndex));
            }
         } else {
            // Mirrors the singer branch, using specialPager, album order and
            // LoadThirdPageRunnable.
            WAApplication.instance.showProgress(getActivity(), true,
                  getString(R.string.pleasewait));
            new Timer().schedule(new LoadingDismissTimerTask(this), 15000);
            if (thumbLoader != null)
               thumbLoader.clearCache();

            ArtistAdapter adapter = getMusicAdapter();
            if (adapter != null) {
               Collection<AlbumInfo> albumInfos = org.almenex.library.MediaLibraryScanner
                     .queryTracks(specialPager);
               WAApplication.instance.showProgress(getActivity(), false, null);

               List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
               if (specialList != null && specialList.size() > 0) {
                  tracks = specialList;
               }

               if (albumInfos != null) {
                  tracks.addAll(albumInfos);

                  cacheTitles(specialPager, albumInfos);
               }

               Collections.sort(tracks, new SortByAlbumComparator(this));

               specialList = tracks;

               if (albumInfos != null && albumInfos.size() > 0) {
                  specialPager.pageNo += 1;
               }

               adapter.setScrolling(false);
               handler.post(new LoadThirdPageRunnable(this, adapter));
            }
         }
      } else if (checkedId == folderRadio.getId()) {
         // Folders have no letter index, so the side bar is hidden but keeps its space.
         sideBar.setVisibility(View.INVISIBLE);
         tabIndex = 3;
         currentTabIndex = 3;
         if (folderList != null && folderList.size() > 0) {
            if (handler != null) {
               handler.post(new ListUpdateRunnable(this, folderList, tabIndex));
            }
         } else {
            WAApplication.instance.showProgress(getActivity(), true,
                  getString(R.string.pleasewait));
            new Timer().schedule(new HideLoadingTask(this), 15000);
            // A new SourceConfig per load, so level counts from a fresh object's value.
            folderPageLoader = new SourceConfig();
            if (thumbLoader != null)
               thumbLoader.clearCache();

            // Folder scans take no pager; groupAndMerge drops tracks already recorded in
            // allTracks.
            Collection<AlbumInfo> albumInfos = org.almenex.library.MediaLibraryScanner
                  .queryFolderTracks();
            WAApplication.instance.showProgress(getActivity(), false, null);

            List<AlbumInfo> tracks = groupAndMerge(albumInfos);
            // groupAndMerge does not return null, even for a null scan result; a null list would
            // empty the adapter and the empty view would reflect folderList.
            if (tracks == null) {
               if (handler != null) {
                  handler.post(new EmptyResultRunnable(this));
               }
            } else {
               folderList = tracks;
               // albumInfos may still be null here, because groupAndMerge does not return null for
               // a null scan.
               if (albumInfos != null && albumInfos.size() > 0) {
                  folderPageLoader.level += 1;
               }
               if (handler != null) {
                  handler.post(new LoadMoreCompletedRunnable2(this));
               }
            }
         }
      }
   }
   
   /**
    * Fills pinyinCache with each album's key: the title for pager type 2, the artist for 0, the
    * album for 1, and nothing for other types. On a miss it looks in PinyinDao first, then
    * computes the value with PinyinConverter and writes it back to the DAO. Null results are not
    * stored, so they are tried again on the next call. albums must be non-null.
    */
   private static void cacheTitles(org.almenex.library.MediaQuery pager, Collection<AlbumInfo> albums) {
      Iterator<AlbumInfo> iterator = albums.iterator();
      while (iterator.hasNext()) {
         AlbumInfo info = (AlbumInfo) iterator.next();
         if (pager != null && info != null) {
            String string = null;
            if (pager.type == 2) {
               string = info.title;
            } else {
               if (pager.type == 0) {
                  string = info.artist;
               } else if (pager.type == 1) {
                  string = info.album;
               }
            }

            if (string != null) {
               if (!pinyinCache.containsKey(string)) {
                  String s = com.galsaza.database.PinyinDao
                        .getPinyin(string);
                  if (s == null) {
                     s = PinyinConverter.toPinyin(string, "");
                     if (s != null) {
                        com.galsaza.database.PinyinDao.addPinyin(string, s);
                     }
                  }

                  if (s != null) {
                     pinyinCache.put(string, s);
                  }
               }
            }
         }
      }
   }
   
   /**
    * Returns the list's ArtistAdapter, unwrapping the HeaderViewListAdapter that ListView puts
    * around it once headers or footers exist. It returns null when there is no list view or no
    * adapter yet.
    */
   final ArtistAdapter getMusicAdapter() {
      if (listView == null) {
         return null;
      }
      ArtistAdapter adapter = null;
      if (listView.getAdapter() instanceof HeaderViewListAdapter) {
         adapter = (ArtistAdapter) ((HeaderViewListAdapter) listView.getAdapter())
               .getWrappedAdapter();
      } else {
         adapter = (ArtistAdapter) listView.getAdapter();
      }
      return adapter;
   }

   /**
    * Opens the options menu for the row at pos. Option 0 is always disabled, option 6 needs a
    * known artist and option 7 a known album.
    */
   public final void onItemSelected(int pos, List<AlbumInfo> localMusics) {
      showSongList(localMusics, pos);

      setOption0Enabled(false);
      updateFavoriteOption();

      AlbumInfo pInfo = (AlbumInfo) localMusics.get(pos);
      // Known means non-null, not blank and not "<UNKNOWN>" in any case; for example, "<unknown>"
      // upper-cases to a match and disables the option.
      if (pInfo.artist != null && !pInfo.artist.toUpperCase().equals("<UNKNOWN>")
            && pInfo.artist.trim().length() != 0) {
         setOption6Enabled(true);
      } else {
         setOption6Enabled(false);
      }

      if (pInfo.album != null && !pInfo.album.toUpperCase().equals("<UNKNOWN>")
            && pInfo.album.trim().length() != 0) {
         setOption7Enabled(true);
      } else {
         setOption7Enabled(false);
      }

      showOptions(listView);
   }
   
   @Override
   public final void clearState() {
      currentTabIndex = 0;
   }

   /**
    * A copy of the list in which each entry gets its sort key (orderType 1 title, 2 artist, 3 album;
    * "##" when empty) and its index letter (the first letter of the key's spelling, or "#").
    */
   static List<AlbumInfo> createListCopy(LocalMusicFragment fragment, List<AlbumInfo> list, int orderType) {
      // A null list gives null. The returned list holds the same entries, and their sort fields
      // are changed in place.
      if (list == null) {
         return null;
      }
      List<AlbumInfo> copy = new ArrayList<AlbumInfo>();
      for (AlbumInfo info : list) {
         String s = orderType == 2 ? info.artist : orderType == 3 ? info.album : info.title;
         if (android.text.TextUtils.isEmpty(s)) {
            s = "##";
         }
         info.setSortKey(s);
         String spelling = fragment.musicManager.getSpelling(s);
         // An empty spelling yields "#".
         String p = spelling.length() > 0 ? spelling.substring(0, 1).toUpperCase() : "#";
         info.setSortLetter(p.matches("[A-Z]") ? p : "#");
         copy.add(info);
      }
      return copy;
   }

   // 供同包的Runnable切换空列表提示
   void updateEmptyView(boolean empty) {
      showEmptyView(empty);
   }

   @Override
   public final void bindListeners() {
      // Called from onCreateView after initViews, so every view used here has already been looked
      // up.
      backButton.setOnClickListener(new PopBackClickListener(this));
      moreButton.setOnClickListener(new OpenPlaylistClickListener(this));

      refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));

      tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

      listView.setOnScrollListener(new MyMusicScrollListener(this));
   }

   @Override
   public final void initViews() {
      resources = WAApplication.instance.getResources();
      backButton = (Button) rootView.findViewById(R.id.vback);
      titleView = (TextView) rootView.findViewById(R.id.vtitle);

      moreButton = (Button) rootView.findViewById(R.id.vmore);
      // The search button stays invisible, keeping its space, unless AppConfig.searchEnabled is
      // set.
      moreButton.setVisibility(View.INVISIBLE);
      moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
      if (AppConfig.searchEnabled)
         moreButton.setVisibility(View.VISIBLE);

      emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);

      tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
      tabHostLayout.setVisibility(View.VISIBLE);
      tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);

      musicRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
      singerRadio = (RadioButton) rootView.findViewById(R.id.radio_two);

      specialRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
      folderRadio = (RadioButton) rootView.findViewById(R.id.radio_four);

      musicRadio
            .setText(resources.getString(R.string.msc_mobile_loc_music));
      singerRadio
            .setText(resources.getString(R.string.msc_mobile_loc_singer));
      specialRadio.setText(resources
            .getString(R.string.msc_mobile_loc_special));
      folderRadio.setText(resources.getString(R.string.msc_mobile_loc_folder));

      initCommonViews(rootView);

      titleView.setText(resources.getString(R.string.my_music_phone)
            .toUpperCase());

      View view = rootView;
      String emptyText = resources.getString(R.string.txt_msg_search_empty);
      if (view != null) {
         View emptyView = view.findViewById(R.id.emtpy_textview);
         if (emptyView != null) {
            TextView emptyTextLabel = (TextView) emptyView;
            if (emptyText != null) {
               emptyTextLabel.setText(emptyText);
            }
         }
      }

      // The empty text starts hidden until a load finds an empty list.
      showEmptyView(false);

      thumbLoader = new ImageLoader2(getActivity());
      thumbLoader.setImageSize(120, 120);
      
      sidebarLayout = rootView.findViewById(R.id.rl_sidebar);
      sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);

      // 显示当前字母的textview
      dialogText = (TextView) rootView.findViewById(R.id.dialog);
      sidebarLayout.setVisibility(View.VISIBLE);

      // The side bar shows the touched letter in dialogText.
      sideBar.setTextView(dialogText);
      sideBar.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Set here, before onCreateView, so musicManager exists by the time lists are indexed.
      musicManager = com.galsaza.view.pagesmsccontent.mymusic.pinyin.PinyinConverter.getInstance();
   }

   @Override
   public final void onStop() {
      currentTabIndex = 0;
      super.onStop();
   }
}
