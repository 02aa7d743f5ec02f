/*
 * Backs a ListView whose rows are either option entries (an icon and title, dimmed when disabled)
 * or a shutdown-timer panel, with the StatusInfo mode deciding which. Option rows are recycled
 * through OptionViewHolder. The shutdown panel is inflated fresh and tagged so
 * getShutdownDisplayer can later find its countdown TextView in the list. The panel wires an
 * AlarmRangeBar to the caller's listener and bar texts, slides the whole ListView down to hide the
 * bar, and toggles it back on click. setItems, setBarTexts and setRangeBarListener should be
 * called before the list asks for views, because getView reads them while binding.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.view.animation.AnimatorProxy;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.views.view.seekbar.rbalarm.RangeBarChangeListener;
import com.galsaza.AiDu.R;
import com.galsaza.model.StatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MixedOptionAdapter extends BaseAdapter
{
    /**
     * Vertical shift in pixels applied to the ListView while the range bar is collapsed; the
     * layout listener in getView sets it and the click toggle reuses it, so both move the list to
     * the same resting place.
     */
    int translationOffset = 0;
    /**
     * Handed to each AlarmRangeBar when a shutdown panel is built; replacing the map with
     * setBarTexts only reaches panels built afterwards.
     */
    HashMap<Integer, String> barTexts = new HashMap<Integer, String>();
    
    private Context context = null;
    private List<StatusInfo> items = new ArrayList<StatusInfo>();
    
    public MixedOptionAdapter(Context context, ListView list)
    {
        this.context = context;
        // Kept so getShutdownDisplayer can search it by tag and the shutdown panel can translate
        // it.
        this.listView = list;
    }
    
    public HashMap<Integer, String> getBarTexts()
    {
        return barTexts;
    }

    /**
     * Read when a shutdown panel is built, so it must be set before the list requests that row.
     */
    public void setRangeBarListener(RangeBarChangeListener listener)
    {
        this.listener = listener;
    }

    public void setBarTexts(HashMap<Integer, String> barTexts)
    {
        this.barTexts = barTexts;
    }

    public void setItems(List<StatusInfo> items)
    {
        this.items = items;
    }
    
    public List<StatusInfo> getItems()
    {
        return items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the adapter can be attached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the StatusInfo; callers who need the item go
        // through getItems().
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    // View Type
    int VIEW_TYPE_SHUTDOWN = 1;
    /**
     * Option rows are type 0 and the shutdown panel is type 1, both inside the range declared by
     * getViewTypeCount.
     */
    int VIEW_TYPE_SONG = 0;
    int VIEW_TYPE_OTHER = 2;
    
    @Override
    public int getItemViewType(int position)
    {
        StatusInfo item = items.get(position);
        // Mode 6 marks the shutdown panel; every other mode is drawn as an option row.
        int type = item.mode == 6 ? VIEW_TYPE_SHUTDOWN : VIEW_TYPE_SONG;
        return type;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must exceed every value getItemViewType returns (0 and 1), because ListView's recycler
        // indexes its scrap lists by view type.
        return 2;
    }
    
    // Shutdown Item
    ListView listView;
    RangeBarChangeListener listener = null;
    /**
     * Set on the shutdown panel and its countdown TextView in getView; findViewWithTag matches
     * tags with equals, so these strings are the lookup keys.
     */
    private final String shutdownViewTag = "getShutdownView";
    private final String shutdownDisplayTag = "getShutdownViewDisplayer";
    
    public TextView getShutdownDisplayer()
    {
        // Null when no shutdown panel is currently a child of the list, so callers must check the
        // result before updating the countdown.
        View shutdown = listView.findViewWithTag(shutdownViewTag);
        if (shutdown == null) return null;
        
        View v = shutdown.findViewWithTag(shutdownDisplayTag);
        return v != null && v instanceof TextView ? (TextView) v : null;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_SONG)
        {
            OptionViewHolder holder;
            if (convertView == null)
            {
                holder = new OptionViewHolder();
                // Inflated without a parent, so the layout params of the XML root are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_song_option, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
                holder.title = (TextView) convertView.findViewById(R.id.vtitle);
                convertView.setTag(holder);
            }
            else
            {
                holder = (OptionViewHolder) convertView.getTag();
            }
            StatusInfo item = items.get(position);
            // item.position holds a drawable resource id here, not a list index.
            holder.icon.setImageResource(item.position);
            holder.title.setText(item.url);
            if (!item.enabled)
            {
                // Alpha 125 out of 255 shows a disabled entry at about half opacity with grey
                // text; enabled entries are reset to 255 and white so a recycled row does not keep
                // the dimmed look.
                holder.icon.getDrawable().setAlpha(125);
                holder.title.setTextColor(Color.GRAY);
            }
            else
            {
                holder.icon.getDrawable().setAlpha(255);
                holder.title.setTextColor(Color.WHITE);
            }
        }
        
        else if (type == VIEW_TYPE_SHUTDOWN)
        {
            // The panel is inflated anew on every call and never taken from convertView, so each
            // bind gets its own listeners and tags.
            convertView = LayoutInflater.from(context).inflate(R.layout.dlg_timer_shutdown_layout, null);
            
            final View relativeView = convertView.findViewById(R.id.dlg_shutdown_relative);
            final View dlgView = convertView;
            final AlarmRangeBar rangeBar = (AlarmRangeBar) convertView.findViewById(R.id.alarm_rangebar);
            final TextView shutdownTimeView = (TextView) convertView.findViewById(R.id.valarm_timedown);
            // This tagging is what lets getShutdownDisplayer find the panel and its countdown
            // later.
            convertView.setTag(shutdownViewTag);
            shutdownTimeView.setTag(shutdownDisplayTag);
            rangeBar.setBarTexts(barTexts);
            rangeBar.setOnRangeBarChangeListener(listener);

            // Waits for the first layout pass, when heights are known, before collapsing the
            // panel.
            relativeView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Removed straight away so the list is translated only after the first layout
                    // and later layout passes do not apply the shift again.
                    relativeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 移到屏幕外
                    translationOffset = dlgView.getHeight() - relativeView.getHeight();
                    rangeBar.setVisibility(View.GONE);
                    // When AnimatorProxy reports that a proxy is needed, the translation goes
                    // through its wrapper; otherwise View.setTranslationY is called directly. The
                    // click handler below uses the same split.
                    if (AnimatorProxy.NEEDS_PROXY)
                    {
                        AnimatorProxy.wrap(listView).setTranslationY(translationOffset);
                    }
                    else
                    {
                        listView.setTranslationY(translationOffset);
                    }
                }
            });
            relativeView.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    // Toggle: a hidden bar is shown and the list is returned to 0, while a visible
                    // bar has the list pushed back down by translationOffset and is then hidden.
                    if (rangeBar.getVisibility() == View.GONE)
                    {
                        rangeBar.setVisibility(View.VISIBLE);
                        if (AnimatorProxy.NEEDS_PROXY)
                        {
                            AnimatorProxy.wrap(listView).setTranslationY(0.0F);
                        }
                        else
                        {
                            listView.setTranslationY(0.0F);
                        }
                    }
                    else
                    {
                        if (AnimatorProxy.NEEDS_PROXY)
                        {
                            AnimatorProxy.wrap(listView).setTranslationY(translationOffset);
                        }
                        else
                        {
                            listView.setTranslationY(translationOffset);
                        }
                        rangeBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        
        else
        {
            convertView = null;
        }
        
        return convertView;
    }
    

}
