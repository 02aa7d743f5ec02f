/*
 * Keeps a quality value in the private preferences file "qualityName" under "qualityIndex":
 * setQuality stores the value minus one, and getQuality reads it back through a_2.a(), seeding a
 * default the first time it is read.
 */
package com.galsaza.quality;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.utils.DeviceInfo;

import org.teleal.cling.support.playlist.info.a_2;

public final class QualityPrefs {
	public static int getQuality(Context pCtx) {
		if ( pCtx == null ) return a_2.b;
		
		SharedPreferences sp = pCtx.getSharedPreferences( "qualityName", Context.MODE_PRIVATE );
		if ( sp == null ) {
			return a_2.b;
		}
		
		// the stored value is the zero-based index of the quality level
		if ( !sp.contains( "qualityIndex" ) ) {
			if ( DeviceInfo.isChinese() ) {
				sp.edit().putInt( "qualityIndex", a_2.c - 1 ).commit();
				return a_2.c;
			} else {
				sp.edit().putInt( "qualityIndex", a_2.b - 1 ).commit();
				return a_2.b;
			}
		}

		// A stored index outside the bounds of a_2.a() throws ArrayIndexOutOfBoundsException; for
		// example setQuality(ctx, 3) stores 2, so this returns a_2.a()[2].
		int index = sp.getInt( "qualityIndex", a_2.c - 1 );
		return a_2.a( )[ index ];
	}
	
	public static void setQuality(Context pCtx, int quality) {
		if ( pCtx == null ) return;
		
		SharedPreferences sp = pCtx.getSharedPreferences( "qualityName", Context.MODE_PRIVATE );
		if ( sp == null ) return;
		
		sp.edit().putInt( "qualityIndex", quality - 1 ).commit();
	}
}
