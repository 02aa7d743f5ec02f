package com.galsaza.view.pagesmsccontent.tidal;

import android.os.Handler;

import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.util.Observable;

/**
 * needLogin is static, so it is shared by every Tidal fragment. The TIDAL pages show the song
 * options menu of SongOptionsFragment for their tracks.
 */
public class TidalBaseFragment extends SongOptionsFragment {
	private static LinkOkDialog dialog = null;
	public static boolean needLogin = false;
	public Handler handler = new Handler();

	@Override
	public boolean isActive() {
		return true;
	}

	/** Public here so that the pages' helper classes can show or hide the empty hint. */
	@Override
	public void showEmptyView(boolean show) {
		super.showEmptyView(show);
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		
		if(data instanceof StateChange) {
			// The flag is read into a local and never used; state changes cause no action here.
			int changedFlag = StateChangeType.TIDAL_LOGIN;
		}
	}
	
}
