/*
 * Mutable holder for one playlist entry, with mostly public fields that callers read and write
 * directly. The initializer block gives every field an empty-string or zero default, except
 * LastPlayIndex, which starts at 1.
 */
package org.teleal.cling.support.playlist.info;

public final class ListInfoItem
{

	public String Name;
	public String Source;
	public String SearchUrl;

	public int Quality;

	public long UpdateTime;
	public int LastPlayIndex;
	public int TrackNumber;
	public String GroupName;
	private String sortKey;
	public int sortIndex;
	public int playCount;
	{
		Name = "";
		Source = "";
		SearchUrl = "";
		Quality = 0;
		UpdateTime = 0;
		LastPlayIndex = 1;
		TrackNumber = 0;
		GroupName = "";
		sortKey = "";
		sortIndex = 0;
		playCount = 0;
	}

	public ListInfoItem()
	{
	}

	public ListInfoItem(String name, String source, String searchUrl)
	{
		super();
		this.Name = name;
		this.Source = source;
		this.SearchUrl = searchUrl;
	}

	public final String getSortKey()
	{
		return sortKey;
	}

	public final void setSortKey(String sortKey)
	{
		this.sortKey = sortKey;
	}

	@Override
	public final String toString()
	{
		// Lists only the first eight fields; sortKey, sortIndex and playCount are left out.
		return "ListInfoItem [Name=" + this.Name + ", Source=" + this.Source + ", SearchUrl=" + this.SearchUrl + ", Quality="
						+ this.Quality + ", UpdateTime=" + this.UpdateTime + ", LastPlayIndex=" + this.LastPlayIndex + ", TrackNumber="
						+ this.TrackNumber + ", GroupName=" + this.GroupName + "]";
	}
}
