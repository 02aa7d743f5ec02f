package com.galsaza.utils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.teleal.cling.support.source.check.b;

public final class UrlHostRewriter {
	/**
	 * Only http URLs are rewritten. The IPv4 host:port, or the ## placeholder with a port, is
	 * replaced with hostAddress and the port from ServerConfig.port.
	 */
	public static String rewriteHostInUrl(String hostAddress, String uri) {
		if (uri != null && uri.startsWith("http://")) {
			uri = uri.replaceAll("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}:\\d+", hostAddress + ":" + org.almenex.library.ServerConfig.port);
			uri = uri.replaceAll("##:\\d+", hostAddress + ":" + org.almenex.library.ServerConfig.port);
		}

		return uri;
	}

	public static List<AlbumInfo> rewriteUrlsForDevices(List<AlbumInfo> list) {
		if (list != null && list.size() > 0) {
			String hostAddress = AppUtils.getHostAddress(WAApplication.instance);
			for (AlbumInfo albumInfo : list) {
				// Entries whose source type fails b.b are skipped.
				if (!b.b(albumInfo.sourceType)) {
					continue;
				}

				// Modifies the entries in place and returns the same list.
				albumInfo.albumArtUri = rewriteHostInUrl(hostAddress, albumInfo.albumArtUri);
				albumInfo.playUri = rewriteHostInUrl(hostAddress, albumInfo.playUri);
			}
		}

		return list;
	}
	
	
}
