package com.galsaza.view.pagesmsccontent.tidal;

import android.os.Handler;

import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.Observable;

/**
 * needLogin is static, so it is shared by every Tidal fragment.
 */
public class TidalBaseFragment extends MusicPagerFragment {
	private static LinkOkDialog dialog = null;
	public static boolean needLogin = false;
	private Handler handler = new Handler();

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		
		if(data instanceof StateChange) {
			// The flag is read into a local and never used; state changes cause no action here.
			int changedFlag = StateChangeType.TIDAL_LOGIN;
		}
	}
	
}
