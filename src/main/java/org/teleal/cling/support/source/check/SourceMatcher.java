/*
 * Static predicates that classify a source string by its suffix, its whole value or text it
 * contains, and each one returns false for null instead of throwing. Comparisons are
 * case-sensitive unless the method changes case, so the same text can match one predicate but not
 * a related one.
 */
package org.teleal.cling.support.source.check;

public final class SourceMatcher implements SourceFilter
{
	public static boolean isTtpodSearch(String source)
	{
		// && binds tighter than ||, so this is true when either suffix matches a non-null source.
		return source != null && source.endsWith("天天动听") || source != null
						&& source.endsWith("ttpod_search");
	}

	public static boolean isRemoteLocal(String source)
	{
		return source == null ? false : source.endsWith("_RemoteLocal");
	}

	public static boolean isDefaultSource(String source)
	{
		// DEFAULT_SOURCE is the constant inherited from SourceFilter.
		return source == null ? false : source.equals(DEFAULT_SOURCE);
	}

	public static boolean isTuneIn(String source)
	{
		return source == null ? false : source.endsWith("TuneIn");
	}

	public static boolean isPandora(String source)
	{
		// Upper-casing the source makes this suffix test case-insensitive, so a source ending in
		// "PANDORA" matches.
		return source == null ? false : source.toUpperCase().endsWith("Pandora".toUpperCase());
	}

	public static boolean isXimalaya(String source)
	{
		return source == null ? false : source.endsWith("Ximalaya");
	}

	public static boolean isUsbDiskQueue(String source)
	{
		return source == null ? false : source.equals("USBDiskQueue");
	}

	public static boolean isDouban(String source)
	{
		return source == null ? false : source.endsWith("Douban");
	}

	public static boolean isDoubanOrPandora(String source)
	{
		// This check is case-sensitive, unlike isPandora: a source ending in "PANDORA" fails here.
		return source != null && (source.endsWith("Douban") || source.endsWith("Pandora"));
	}

	public static boolean isIHeartRadio(String source)
	{
		return source == null ? false : source.endsWith("iHeartRadio");
	}

	public static boolean containsQPlay(String source)
	{
		return source == null ? false : source.toUpperCase().contains("QPLAY");
	}

	public static boolean containsAliRpc(String source)
	{
		return source == null ? false : source.toUpperCase().contains("ALI-RPC");
	}

	public static boolean isUpnpServer(String source)
	{
		// This compares the whole string and ignores case, whereas isUsbDiskQueue needs an exact
		// match.
		return source == null ? false : source.equalsIgnoreCase("UPnPServer");
	}
}
