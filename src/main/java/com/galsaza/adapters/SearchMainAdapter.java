/*
 * Binds search results to rows whose content and item class depend on viewType: 0 for generic
 * items with a subtitle, 1 for artists by name only, 2 for TrackItem, 3 for CategoryItem with a
 * description, and 4 for ContentGroupItem with a subtitle. Rows are recycled through a
 * SearchMainHolder tag and styled by ViewStyler only when first inflated. Each bind hides the
 * duration and the more button and loads the cover through the inherited imageLoader. Modes 0, 3
 * and 4 highlight the title when the active device's title, album and artist all equal the item's,
 * and every row gets a SearchMainClickListener that reports its position.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.base.SourceItem;
import com.galsaza.source.track.CategoryItem;
import com.galsaza.source.track.ContentGroupItem;
import com.galsaza.source.track.TrackItem;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public final class SearchMainAdapter extends AbstractImageAdapter
{
    /**
     * SearchMainClickListener reads this field at click time, so a listener set after binding
     * still receives taps.
     */
    OnSearchMainItemListener itemListener;
    private List<SourceItem> items = new ArrayList<SourceItem>();
    private Context context = null;
    /**
     * Defaults to 0, the generic layout; values outside 0 to 4 match no branch, so a row keeps
     * whatever its views already show.
     */
    private int viewType = 0;
    MainSearchStateListener listener;
    
    public SearchMainAdapter(final Context context)
    {
       this.context = context;
    }
    
    public final void setViewType(int what)
    {
       this.viewType = what;
    }
    public final void setItemListener(OnSearchMainItemListener itemListener) {
		this.itemListener = itemListener;
	}
    
    public final void setListener(MainSearchStateListener listener)
    {
       this.listener = listener;
    }
    
    /**
     * Keeps the caller's list reference; getItems returns that same list, and null makes getCount
     * report zero.
     */
    public final void setItems(List<SourceItem> items)
    {
       this.items = items;
    }

    public final List<SourceItem> getItems()
    {
       return this.items;
    }
    
    @Override
    public final int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public final Object getItem(int position) {
       return position;
    }

    @Override
    public final long getItemId(int position) {
       return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
       SearchMainHolder holder = null;
       
       if(view == null){
          holder = new SearchMainHolder();
          view = LayoutInflater.from(context).inflate(R.layout.item_niheartradio_search_main, null);
          holder.coverView = (ImageView)view.findViewById(R.id.vsong_img);
          holder.durationView = (TextView)view.findViewById(R.id.vsong_duration);
          holder.moreButton = (Button)view.findViewById(R.id.vmore);
          holder.artistView = (TextView)view.findViewById(R.id.vsong_singername);
          holder.titleView = (TextView)view.findViewById(R.id.vsong_name);
          holder.itemView = view;
          view.setTag(holder);
          // Styling runs only for newly inflated rows; recycled rows already carry it.
          ViewStyler.applyStyle((ViewGroup) view);
       }else{
          holder = (SearchMainHolder)view.getTag();
       }
       
       SourceItem item = items.get(position);
       
       if(viewType == 0){
          holder.titleView.setText(item.displayTitle);
          holder.artistView.setText(item.subtitle);
          holder.artistView.setVisibility(View.VISIBLE);
          // Clearing the compound drawables removes any icon a recycled row left beside its title.
          holder.titleView.setCompoundDrawables(null, null, null, null);
          holder.durationView.setVisibility(View.GONE);
          holder.coverView.setVisibility(View.VISIBLE);
          holder.moreButton.setVisibility(View.GONE);
          // The placeholder is set first, so a recycled row does not keep the prior cover before
          // the loader replaces it.
          holder.coverView.setImageResource(R.drawable.global_images);
          imageLoader.displayImage(item.imageUrl, holder.coverView, R.drawable.global_images, null);
          // Title, album and artist must all match exactly and case-sensitively; unlike
          // SearchResultAdapter, <UNKNOWN> values are not blanked first.
          if(WAApplication.instance.activeDevice != null){
             PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
             if(playStatus.albumInfo.title.equals(item.displayTitle) && playStatus.albumInfo.album.equals(item.albumName) && playStatus.albumInfo.artist.equals(item.artistName)){
                holder.titleView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
             }else{
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
             }
          }
       }else if(viewType == 1){
          // Artist mode shows only the artist name as a white title, with the subtitle line
          // hidden.
          holder.coverView.setVisibility(View.VISIBLE);
          holder.artistView.setVisibility(View.GONE);
          holder.durationView.setVisibility(View.GONE);
          holder.moreButton.setVisibility(View.GONE);
          holder.titleView.setText(item.artistName);
          holder.titleView.setCompoundDrawables(null, null, null, null);
          holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
          holder.coverView.setImageResource(R.drawable.global_images);
          imageLoader.displayImage(item.imageUrl, holder.coverView, R.drawable.global_images, null);
       }else if(viewType == 2){
          // Track mode requires TrackItem entries, or this cast throws; titles stay white with no
          // play-state check.
          TrackItem item0 = (TrackItem)item;
          holder.artistView.setVisibility(View.VISIBLE);
          holder.coverView.setVisibility(View.VISIBLE);
          holder.durationView.setVisibility(View.GONE);
          holder.moreButton.setVisibility(View.GONE);
          holder.titleView.setText(item.displayTitle);
          holder.titleView.setCompoundDrawables(null, null, null, null);
          holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
          holder.artistView.setText(item.artistName);
          holder.coverView.setImageResource(R.drawable.global_images);
          imageLoader.displayImage(item0.imageUrl, holder.coverView, R.drawable.global_images, null);
       }else if(viewType == 3){
          // Category mode needs CategoryItem entries and shows their description under the title.
          CategoryItem item0 = (CategoryItem)item;
          holder.titleView.setText(item.displayTitle);
          holder.artistView.setText(item0.description);
          holder.artistView.setVisibility(View.VISIBLE);
          holder.titleView.setCompoundDrawables(null, null, null, null);
          holder.durationView.setVisibility(View.GONE);
          holder.coverView.setVisibility(View.VISIBLE);
          holder.moreButton.setVisibility(View.GONE);
          holder.coverView.setImageResource(R.drawable.global_images);
          imageLoader.displayImage(item.imageUrl, holder.coverView, R.drawable.global_images, null);
          if(WAApplication.instance.activeDevice != null){
             PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
             if(playStatus.albumInfo.title.equals(item.displayTitle) && playStatus.albumInfo.album.equals(item.albumName) && playStatus.albumInfo.artist.equals(item.artistName)){
                holder.titleView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
             }else{
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
             }
          }
       }else if(viewType == 4){
          // Content group mode needs ContentGroupItem entries and uses the same play-state
          // highlight as modes 0 and 3.
          ContentGroupItem item0 = (ContentGroupItem)item;
          holder.titleView.setText(item.displayTitle);
          holder.artistView.setText(item0.subtitle);
          holder.artistView.setVisibility(View.VISIBLE);
          holder.titleView.setCompoundDrawables(null, null, null, null);
          holder.durationView.setVisibility(View.GONE);
          holder.coverView.setVisibility(View.VISIBLE);
          holder.moreButton.setVisibility(View.GONE);
          holder.coverView.setImageResource(R.drawable.global_images);
          imageLoader.displayImage(item.imageUrl, holder.coverView, R.drawable.global_images, null);
          if(WAApplication.instance.activeDevice != null){
             PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
             if(playStatus.albumInfo.title.equals(item.displayTitle) && playStatus.albumInfo.album.equals(item.albumName) && playStatus.albumInfo.artist.equals(item.artistName)){
                holder.titleView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
             }else{
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
             }
          }
       }
       // A new listener on each bind keeps a recycled row's clicks pointing at its current
       // position.
       holder.itemView.setOnClickListener(new SearchMainClickListener(this, position));
       return view;
    }
    
   
}
