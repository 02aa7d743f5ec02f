/*
 * Called by ProgramHandler only on success; errors leave it uncalled.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;

/**
 * Receives the program loaded by QingtingApi.fetchProgram; a failed load is not reported.
 */
public interface ItemLoadCallback {
	void onItemLoaded(MediaBase item);
}
