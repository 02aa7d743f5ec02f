/*
 * Binds a list of MediaEntry items to text-only rows in an Android list. Callers set the list, a
 * mode and an image loader before the list asks for views. getView reuses recycled rows through a
 * CategoryViewHolder kept in each view's tag. In mode 0 each row becomes either a disabled section
 * heading or a normal title, chosen by the entry's live flag; in mode 1 every row shows a plain
 * title.
 */
package com.galsaza.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.media.MediaEntry;
import com.galsaza.media.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter
  extends BaseAdapter
{
  private Context context = null;
  /**
   * Layout mode read by getView: 0 splits rows into headings and titles, 1 shows titles only, and
   * any other value binds no text.
   */
  private int mode = 0;
  
  private ImageLoader2 imageLoader = null;
  private List<MediaEntry> items = new ArrayList();
  
  public CategoryAdapter(Context context) {
    this.context = context;
  }
  
  public final void setMode(int mode) {
    this.mode = mode;
  }
  
  public final void setImageLoader(ImageLoader2 imageLoader) {
    this.imageLoader = imageLoader;
  }
  
  /**
   * The list is stored as given, not copied; a null list makes getCount return 0.
   */
  public final void setItems(List<MediaEntry> items) {
    this.items = items;
  }
  
  public final int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }
  
  /**
   * Returns the boxed position, not the entry, so callers must index the list themselves to reach
   * the MediaEntry.
   */
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }
  
  public final long getItemId(int position) {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CategoryViewHolder holder = null;
    // A null convertView means no recycled row is available, so a new row is inflated and its two
    // text views are cached in the holder via setTag; a recycled row reuses that holder.
    if (convertView == null) {
    	holder = new CategoryViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(
          R.layout.item_qingting_main, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.vtitle));
      holder.groupTitleView = ((TextView)convertView.findViewById(R.id.vgrouptitle));
      convertView.setTag(holder);
    } else {
    	holder = (CategoryViewHolder)convertView.getTag();
    }
    
    MediaEntry item = (MediaEntry)this.items.get(position);
    // Visibility and enabled state are reset on every call because a recycled row may still carry
    // the heading state of an earlier position; 8 is View.GONE and 0 is View.VISIBLE.
    holder.groupTitleView.setVisibility(8);
    holder.titleView.setVisibility(0);
    
    convertView.setEnabled(true);
    
    if (this.mode == 0)
    {
      // Live entries become disabled heading rows showing the tag, so they cannot be clicked;
      // other entries become enabled title rows.
      if (((MediaStatus)item).live)
      {
        holder.groupTitleView.setVisibility(0);
        holder.titleView.setVisibility(8);
        holder.groupTitleView.setText(item.tag);
        convertView.setEnabled(false);
      }
      else
      {
        holder.groupTitleView.setVisibility(8);
        holder.titleView.setVisibility(0);
        holder.titleView.setText(item.tag);
        convertView.setEnabled(true);
      }
      
    }
    else if (this.mode == 1)
    {
      holder.groupTitleView.setVisibility(8);
      holder.titleView.setText(item.tag);
    }
    
    return convertView;
  }
}
