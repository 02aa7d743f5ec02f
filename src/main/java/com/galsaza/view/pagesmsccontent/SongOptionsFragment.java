/*
 * Abstract base for music pages that offer the song options popup. Subclasses supply isActive, and
 * every method here does nothing while it returns false. onCreate builds songOptionItems from the
 * song_options string array and creates the popup. showSongList passes the songs and selected
 * position to the popup; showOptions refreshes option 5, loads the items, shows the popup at the
 * bottom and attaches a SongOptionClickListener that calls back into this fragment.
 * addToFavorites, removeFavorite and updateFavoriteOption read the popup's song at selectedIndex,
 * so the popup must hold a song at that index.
 */
package com.galsaza.view.pagesmsccontent;

import config.AppConfig;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerConfig;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.view.dlg.SongOptionsPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲操作菜单：收藏、取消收藏、添加到歌单、用该歌曲发起播放、查询歌手、查询专辑。
 */
public abstract class SongOptionsFragment extends MusicPagerFragment{

	/** 本地收藏管理 */
	public AlbumDatabase favoriteManager;
	
	/** 歌曲选项弹窗 */
	public SongOptionsPopup optionsDialog = null;
	/** 选项列表，下标与 song_options 资源顺序一致 */
	List<PlayerConfig> songOptionItems = new ArrayList<PlayerConfig>();
	/** song_options 资源中的选项名 */
	private String[] songOptions;
	/**
	 * Folder key used by removeFavorite. Null means the same default favorites folder key that
	 * addToFavorites inserts into.
	 */
	private String favoriteKey = null;
	/** 当前播放列表 */
	List<AlbumInfo> playlistSongs = new ArrayList<AlbumInfo>();
	
	/** UI 线程 Handler */
	Handler handler = new Handler();
	
	/** Tidal 收藏回调 */
	private CoverUrlCallback tidalCallback = new TidalCallback(this);
	
	/** 判定栏目是否可用 */
	public abstract boolean isActive();
	

	
	 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If isActive is false nothing is created, so optionsDialog stays null and the other
        // methods rely on their own isActive checks.
        if(isActive()) {
        	favoriteManager = new AlbumDatabase();

    		// 初始化歌曲菜单选项
    		if(isActive()) {
    	    	songOptions = getActivity().getResources().getStringArray(R.array.song_options);
    	    	if(songOptions != null)
    	    	{
    	    		for(int i = 0; i < songOptions.length; i++)
    	    		{
    	    			// Each PlayerConfig carries option state as follows: mode is the action
    	    			// code the listener switches on, volume holds the icon drawable id, and
    	    			// shuffle and repeat are the flags the setters below change.
    	    			PlayerConfig playerConfig = new PlayerConfig();
    	    			playerConfig.name = songOptions[i];

    	    			switch(i) {
    	    			case 0:
    	    				playerConfig.shuffle = false;
    	    				playerConfig.repeat = true;
    	    				playerConfig.mode = 0;
    	    				playerConfig.volume = R.drawable.icon_option0;
    	    				break;

    	    			case 3: // 收藏
    	    				playerConfig.shuffle = true;
    	    				playerConfig.repeat = true;
    	    				playerConfig.mode = 3;
    	    				playerConfig.volume = R.drawable.icon_option1;
    	    				break;

    	    			case 4: // 添加到歌单
    	    				playerConfig.shuffle = true;
    	    				playerConfig.repeat = true;
    	    				playerConfig.mode = 4;
    	    				playerConfig.volume = R.drawable.icon_option2;
    	    				break;

    	    			case 5: // 用该歌曲发起播放
    	    				playerConfig.shuffle = true;
    	    				playerConfig.repeat = true;
    	    				playerConfig.mode = 5;
    	    				playerConfig.volume = R.drawable.icon_option3;
    	    				break;

    	    			case 6: // query singer

    	    				playerConfig.shuffle = true;
    	    				playerConfig.repeat = true;
    	    				// When AppConfig.restricted is set, the artist and album queries start
    	    				// with both flags off, and setOption6Enabled and setOption7Enabled
    	    				// keep shuffle off.
    	    				if (AppConfig.restricted) {
    	    					playerConfig.shuffle = false;
    	    					playerConfig.repeat = false;
    	    				}
    	    				playerConfig.mode = 6;
    	    				playerConfig.volume = R.drawable.icon_option4;
    	    				break;

    	    			case 7: // query album
    	    				playerConfig.shuffle = true;
    	    				playerConfig.repeat = true;
    	    				if (AppConfig.restricted) {
    	    					playerConfig.shuffle = false;
    	    					playerConfig.repeat = false;
    	    				}
    	    				playerConfig.mode = 7;
    	    				playerConfig.volume = R.drawable.icon_option5;
    	    				break;

    	    			// Positions 1 and 2, and any position beyond 7, get mode -1, no icon and
    	    			// both flags off, so the listener ignores them.
    	    			default:
    	    				playerConfig.shuffle = false;
    	    				playerConfig.repeat = false;
    	    				playerConfig.mode = -1;
    	    				playerConfig.volume = 0;
    	    			}

    	    			// Entries are appended in array order, so list index equals array index
    	    			// and get(n) below refers to option n.
    	    			songOptionItems.add(playerConfig);
    	    		}
    	    	}
    		}

    		optionsDialog = new SongOptionsPopup(getActivity());
    	}
    }
	 
	 
	 /**
	  * 收藏选中的歌曲
	  */
	 public void addToFavorites() {
		if(isActive())
		{

			AlbumInfo selectedTrack = optionsDialog.options.get(optionsDialog.selectedIndex);

			// Tidal非本地收藏
			if (selectedTrack.sourceType.equals("Tidal")) {
				// 添加收藏
				WAApplication.instance.showProgress(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
				// The delayed DismissLoadingTask hides the progress indicator after 15 seconds,
				// even if TidalCallback never posts a message.
				handler.postDelayed(new DismissLoadingTask(this), 15000);

				AlbumInfo album = optionsDialog.options.get(optionsDialog.selectedIndex);
				String userId = TidalSettings.getInstance().loadUser().userId;
				String sessionId = TidalSettings.getInstance().loadUser().sessionId;
				// The songId is turned into a string, the user and session come from the saved
				// Tidal user, and TidalCallback posts the outcome message through handler.
				TidalApi2.addFavorite(userId, "tracks", "trackId", album.songId + "", sessionId, tidalCallback);
			}
			// 本地收藏
			else
			{
				// The existence check keeps a song from being inserted twice; a song already saved
				// only gets the already-collected message.
				if(!this.favoriteManager.existsInFavorites(selectedTrack))
				{
					this.favoriteManager.insertIntoFolder(selectedTrack, "@Favorite5_@_2_@_0Default");
					WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_ok));
				}else{
					WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_exists));
				}
			}

			optionsDialog.dismiss();
		}
	}

	public final void setFavoriteKey(String favoriteKey) {
		this.favoriteKey = favoriteKey;
	}

	
	/**
	 * 传入歌曲列表及选中位置
	 * @param songInfos the album items
	 * @param selectedIndex the selected index
	 */
	public final void showSongList(List<AlbumInfo> songInfos, 
			int selectedIndex) {
		if(isActive()) {
			optionsDialog.showOptions(songInfos, selectedIndex);
		}
	}

	/**
	 * 在底部显示歌曲选项菜单
	 * @param view the view
	 */
	public final void showOptions(View view) {
		if(isActive())
		{
			// Refreshing option 5 before updateItems makes the popup reflect the device state at
			// the moment it opens.
			updateSonglistOption();


			optionsDialog.updateItems(songOptionItems);
			optionsDialog.showAtLocation((View)view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// A new listener is attached on every show, and it holds this fragment as its owner.
			optionsDialog.setListener(new SongOptionClickListener(this));
		}
	}

	/**
	 * 设置“取消收藏”选项状态
	 * @param enabled 是否启用
	 */
	public final void setOption0Enabled(boolean enabled)
	{
		if(isActive()) {
			if (true == enabled)
				songOptionItems.get(0).shuffle = true;
			else
				songOptionItems.get(0).shuffle = false;
		}
	}

	public final void setOption6Enabled(boolean enabled)
	{
		if(isActive()) {
			// Under AppConfig.restricted the argument is ignored: setOption6Enabled(true) still
			// leaves shuffle false.
			if (true == (AppConfig.restricted? false:enabled))
				songOptionItems.get(6).shuffle = true;
			else
				songOptionItems.get(6).shuffle = false;
		}
	}

	public final void setOption7Enabled(boolean enabled)
	{
		if(isActive()) {
			// The album query follows the same restricted rule as option 6.
			if (true == (AppConfig.restricted? false:enabled))
				songOptionItems.get(7).shuffle = true;
			else
				songOptionItems.get(7).shuffle = false;
		}
	}

	
	/**
	 * 取消收藏
	 * 
	 */
	public void removeFavorite()
	{
		if(isActive())
		{

			AlbumInfo selectedTrack = optionsDialog.options.get(optionsDialog.selectedIndex);

			// Tidal专辑的取消方式
			if (selectedTrack.sourceType.equals("Tidal")) {
				removeTidalFavorite();
			}
			else {
				// A folder key set by setFavoriteKey overrides the default favorites folder.
				if(favoriteKey == null)	{
					this.favoriteManager.deleteFromFolder(selectedTrack, "@Favorite5_@_2_@_0Default");
				}
				else{
					this.favoriteManager.deleteFromFolder(selectedTrack, favoriteKey);
				}

				// The removed message is shown whether or not the song was actually in the folder.
				WAApplication.instance.showMessage(getActivity(), getString(R.string.collect_msc_none));
			}
			optionsDialog.dismiss();
		}
	}
	
	/** Tidal 歌曲取消收藏，由子类实现 */
	public void removeTidalFavorite() {
		
	}
	
	/**
	 * 根据是否已收藏更新收藏项
	 */
	public final void updateFavoriteOption()
	{
		if(isActive())
		{
			AlbumInfo selectedTrack = optionsDialog.options.get(optionsDialog.selectedIndex);
			// The flag is the inverse of favorite state: a song already saved gets shuffle false
			// on option 3, and an unsaved song gets true.
			if(true == this.favoriteManager.existsInFavorites(selectedTrack)) {
				songOptionItems.get(3).shuffle = false;
			} else {
				songOptionItems.get(3).shuffle = true;
			}
		}
	}

	/**
	 * 启用“添加到歌单”项
	 * 
	 */
	public final void enableOption4()
	{
		if(isActive()) {
				songOptionItems.get(4).shuffle = true;
		}
	}
	
	/** 根据当前设备的播放源更新“发起播放”项 */
	public final void updateSonglistOption() {
		if(isActive()) {
			DeviceItem item = WAApplication.instance.activeDevice;

			// Option 5's repeat flag is true only while the active device plays from
			// SONGLIST-NETWORK or SONGLIST-LOCAL, and it is false when there is no device. The
			// listener reads this flag before running its own device check.
			if(item!=null && (item.playStatus.getPlayMedium().contains("SONGLIST-NETWORK") ||
					item.playStatus.getPlayMedium().contains("SONGLIST-LOCAL"))) {
				songOptionItems.get(5).repeat = true;
			} else {
				songOptionItems.get(5).repeat = false;
			}
		}
	}
}
