/*
 * Builds request URLs from fixed templates with String.format: artwork image URLs from an id and a
 * size, and API URLs for track, item and favorites lists whose country code is fixed to US.
 */
package com.galsaza.tidal;

public final class TidalUrls {

    /**
     * Dashes in the id become slashes; a null, empty or blank size returns an empty string. For
     * example ("ab-cd", "100x100") gives the path ab/cd and the file name 100x100.jpg, and a null
     * id is written as the text null.
     */
    public final static String getArtworkUrl(String paramString1, String paramString2) {
        String str = paramString1;
        if (paramString1 != null)
            str = paramString1.replaceAll("-", "/");
        if ((paramString2 != null) && (paramString2.trim().length() != 0))
            return String.format("http://resources.wimpmusic.com/images/%s/%s.jpg", new Object[]{str, paramString2});
        return "";
    }

    public final static String getTopTracksUrl(String paramString1, String paramString2, int paramInt) {

        // The page size is fixed at 50 and the offset comes from paramInt.
        String url = "https://api.tidalhifi.com/v1/%s/%s/toptracks?token=%s&countryCode=US&offset=%s&limit=%s";

        return String.format(url, new Object[]{paramString1, paramString2, "YOUR_TIDAL_TOKEN", String.valueOf(paramInt), "50"});
    }

    public final static String getTracksUrl(String paramString1, String id, int paramInt1, String paramString2) {
        // Orders by index ascending; the limit is passed as text in paramString2.
        String url = "https://api.tidalhifi.com/v1/%s/%s/tracks?order=INDEX&orderDirection=ASC&token=%s&countryCode=US&offset=%s&limit=%s";

        return String.format(url, new Object[]{paramString1, id, "YOUR_TIDAL_TOKEN", String.valueOf(paramInt1), paramString2});
    }

    public final static String getItemUrl(String paramString1, String paramString2, String paramString3, int paramInt) {

        String url = "https://api.tidalhifi.com/v1/%s/%s/%s?token=%s&countryCode=US&offset=%s&limit=%s";

        return String.format(url, new Object[]{paramString1, paramString2, paramString3, "YOUR_TIDAL_TOKEN", String.valueOf(paramInt), "50"});
    }

    public final static String getTracksPageUrl(String paramString1, String id, int paramInt, String paramString2) {
        String url = "https://api.tidalhifi.com/v1/%s/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s";

        return String.format(url, new Object[]{paramString1, id, "YOUR_TIDAL_TOKEN", Integer.valueOf(paramInt), paramString2});
    }

    public final static String getFavoritesUrl(String userId, String sessionId, String countryCode, int paramInt) {

        // Arguments fill the five slots in order; the offset is always 0 and paramInt is used as
        // the limit.
        String url = "https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&countryCode=US&offset=%s&limit=%s";

        return String.format(url, new Object[]{userId, sessionId, countryCode, "0", String.valueOf(paramInt)});
    }
}
