/*
 * Builds the side menu from MenuItem entries, choosing one of three layouts per item type: slide
 * entries, switch entries tied to the current playback source, and separators. The item type
 * drives getItemViewType, so the list only recycles rows of the same layout. It also drives the
 * branch in getView that inflates and styles the row. A slide entry is highlighted when its
 * position equals the one given to setSelectedPosition, and a switch entry is highlighted when
 * SourceManager reports its mode number as current. Separators are disabled so they cannot be
 * tapped.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuItemType;
import com.galsaza.source.SourceManager;

import java.util.List;

public final class MenuAdapter extends BaseAdapter
{
	Context context;
	List<MenuItem> items;
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	int selectedPosition = -1;

	public MenuAdapter(Context context)
	{
		this.context = context;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}
	
	/**
	 * Stores the list without calling notifyDataSetChanged. Since items starts null, getCount must
	 * not run before a list is set.
	 */
	public void setItems(List<MenuItem> items)
	{
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		MenuItem item = items.get(position);
		// Maps the item type onto the zero-based view type the list requires, so a type of 1
		// becomes view type 0. The result must stay below getViewTypeCount().
		return item.type - 1;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return MenuItemType.values().length;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		// Before setItems runs there is no list to inspect, so the default answer is used.
		// Separator rows return false and cannot be clicked or selected.
		if (items != null)
		{
			MenuItem item = items.get(position);
			if (item.type == MenuItemType.SEPARATOR)
				return false;
		}
		
		return super.isEnabled(position);
	}
	
	/**
	 * The null checks are needed because the separator layout never looks up an icon or title,
	 * which leaves those holder fields null.
	 */
	private static void bindItem(MenuViewHolder holder, MenuItem item)
	{
		if (holder.iconView != null)
			holder.iconView.setImageResource(item.iconResId);
		
		if (holder.titleView != null)
			holder.titleView.setText(item.title);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MenuItem item = items.get(position);
		
		if (item.type == MenuItemType.SLIDE)
		{
			MenuViewHolder holder = null;
			// The recycled row's tag can be cast because getItemViewType ensures only rows of this
			// same layout come back here.
			if (convertView == null)
			{
				holder = new MenuViewHolder(this);
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_menu_slide, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
				holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
				convertView.setTag(holder);
			}
			else
			{
				holder = (MenuViewHolder) convertView.getTag();
			}
			
			bindItem(holder, item);
			
			// For the selected row, the icon set by bindItem is replaced with a highlighted
			// drawable chosen by key. A key not in this chain keeps the icon from bindItem.
			if (this.selectedPosition == position) // 选中状态
			{
				convertView.setBackgroundResource(R.drawable.icon_menu_choosed);
				String key = item.key;
				if (key.equals("favorite"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_favorite_pressed);
				}
				else if (key.equals("music"))
				{
					holder.iconView.setImageResource(R.drawable.icon_my_music_p);
				}
				else if (key.equals("search"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_search);
				}
				else if (key.equals("douban"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_douban_pressed);
				}
				else if (key.equals("pandora"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_pandora_pressed);
				}
				else if (key.equals("TTPod"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_ttmusic_pressed);
				}
				else if (key.equals("TuneIn"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_tune_pressed);
				}
				else if (key.equals("Ximalaya"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_ximalaya_pressed);
				}
				else if (key.equals("spotify"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_spotify_pressed);
				}
				else if (key.equals("light_ctrl"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_lightctrl_pressed);
				}
				else if (key.equals("IHeartRadio"))
				{
					holder.iconView.setImageResource(R.drawable.icon_menu_iheartradio_p);	
				}
				else if (key.equals("Qingtingfm"))
				{
					holder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_011_selected);	
				}
				else if (key.equals("tfcard"))
				{
					holder.iconView.setImageResource(R.drawable.sourcemanage_home_004_selected);	
				}
				else if (key.equals("downloaded"))
				{
					holder.iconView.setImageResource(R.drawable.sourcemanage_home_005_selected);
				}
				else if (key.equals("QQPlayer"))
				{
					holder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_012_selected);
				}
				else if (key.equals("TiDal"))
				{
					holder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_013_selected);
				}
				
				holder.titleView.setTextColor(context.getResources().getColor(R.color.menu_choosed));
			}
			else // 非选中状态
			{
				// Unselected rows reset background, icon and text colour, since a recycled view
				// may still carry the highlighted look of another position.
				convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed);
				holder.iconView.setImageResource(item.iconResId);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
			}
		}
		else if (item.type == MenuItemType.SWITCH)
		{
			MenuViewHolder holder = null;
			if (convertView == null)
			{
				holder = new MenuViewHolder(this);
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_menu_slide_switchmode, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
				holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
				holder.switchView = (ImageView)convertView.findViewById(R.id.vswitchmode);
				convertView.setTag(holder);
			}
			else
			{
				holder = (MenuViewHolder) convertView.getTag();
			}
			
			bindItem(holder, item);
			
			// The state holder's value is the mode number of the active source, and the switch row
			// is lit only when it equals this row's number.
			int currentSource = SourceManager.getInstance().getStateHolder().getValue();
			
			// mode number of each plm source, compared with the current source
			int plmSource = -1;
			int selectIcon = 0;
			String key = item.key;
			// For example, key plm_bluetooth gives mode 2 and its pressed icon. If the current
			// source is also 2, the row is highlighted and its switch indicator shown.
			if (key.equals("plm_line-in"))
			{
				plmSource = 1;
				selectIcon = R.drawable.icon_menu_interf_bp;	
			}
			else if (key.equals("plm_bluetooth"))
			{
				plmSource = 2;
				selectIcon = R.drawable.icon_menu_bt_p;
			}
			else if (key.equals("plm_udisk"))
			{
				plmSource = 3;
				selectIcon = R.drawable.icon_menu_usb_p;
			}
			else if (key.equals("plm_optical"))
			{
				plmSource = 4;
				selectIcon = R.drawable.icon_menu_interf_ap;
			}
			
			// The -1 guard matters because a key outside the four cases leaves plmSource at -1,
			// which would otherwise match a current source of -1.
			if (currentSource != -1 && currentSource == plmSource) // 如果有选中状态的plm源，选中该项
			{
				convertView.setBackgroundResource(R.drawable.icon_menu_choosed_none);
				holder.iconView.setImageResource(selectIcon);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.menu_choosed));
				holder.switchView.setVisibility(View.VISIBLE);
			}
			else // 否则，使底色为非选中状态
			{
				convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
				holder.iconView.setImageResource(item.iconResId);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
				holder.switchView.setVisibility(View.INVISIBLE);
			}
		}
		else if (item.type == MenuItemType.SEPARATOR)
		{
			MenuViewHolder holder = null;
			if (convertView == null)
			{
				holder = new MenuViewHolder(this);
				LayoutInflater inflater = LayoutInflater.from(context);
				// Separator rows only inflate their layout. The holder keeps null view fields, so
				// bindItem below sets nothing.
				convertView = inflater.inflate(R.layout.item_menu_slide_sperator, null);
				convertView.setTag(holder);
			}
			else
			{
				holder = (MenuViewHolder) convertView.getTag();
			}
			
			bindItem(holder, item);
		}
		else
		{
			convertView = null;
		}
		return convertView;
	}

}
