/*
 * Routes a tap on a bar row to the MyMusicActionListener method matching the row's type, looking
 * up the listener through the adapter at tap time.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.model.MyMusicItem;
import com.galsaza.model.MyMusicItemType;

final class MyMusicClickListener implements View.OnClickListener
{
	final MyMusicAdapter adapter;
	MyMusicItem item;
	int type;
	public MyMusicClickListener(MyMusicAdapter adapter,MyMusicItem item)
	{
		this.adapter = adapter;
		// The item is kept by reference, so onClick reads its count and type as they are when
		// tapped, not as they were at bind time.
		this.item = item;
		this.type = item.type;
	}

	@Override
	public final void onClick(View arg0)
	{
		if (adapter.actionListener != null)
		{
			// A zero count sends genres, accounts and account items to their own calls. Every
			// other type, last-played and search included, goes to onGenreItemClicked.
			if(item.count == 0)
			{
				if(item.type == MyMusicItemType.GENRES)
				{
					adapter.actionListener.onGenresClicked();
				}
				else if(item.type == MyMusicItemType.ACCOUNTS)
				{
					adapter.actionListener.onAccountsClicked();
				}
				else if(item.type == MyMusicItemType.ACCOUNT_ITEM)
				{
					adapter.actionListener.onAccountItemClicked(item);
				}
				else
				{
					adapter.actionListener.onGenreItemClicked(item);
				}
			}
			else
			{
				// With a nonzero count each listed type has its own call, spacer rows do nothing,
				// and any type not listed is ignored.
				if(item.type == MyMusicItemType.LAST_PLAYED)
				{
					adapter.actionListener.onLastPlayedClicked();
				}
				else if(item.type == MyMusicItemType.LAST_PLAYED_ITEM)
				{
					adapter.actionListener.onLastPlayedItemClicked(item);
				}
				else if(item.type == MyMusicItemType.ACCOUNTS)
				{
					adapter.actionListener.onAccountsClicked();
				}
				else if(item.type == MyMusicItemType.ACCOUNT_ITEM)
				{
					adapter.actionListener.onAccountItemClicked(item);
				}
				else if(item.type == MyMusicItemType.GENRES)
				{
					adapter.actionListener.onGenresClicked();
				}
				else if(item.type == MyMusicItemType.SEARCH)
				{
					adapter.actionListener.onSearchClicked();
				}
				else if(item.type == MyMusicItemType.EMPTY)
				{
				}
			}
		}
	}
}
