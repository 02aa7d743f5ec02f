/*
 * Lists browse entries in two row layouts, one for containers and one for items. getItemViewType
 * maps each entry to an index into ViewTypes.types(). getView inflates the matching layout, or
 * reuses a recycled one, with a DetailViewHolder kept in the view tag. bindItem fills in the text
 * and, once setImageLoader has supplied a loader, the cover. Item rows are coloured song_title_fg
 * when their resource URL equals the active device's play URI, and white otherwise.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseEntry;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.image.ImageLoader2;

import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

public final class MediaDetailAdapter extends ArrayAdapter<BrowseEntry> {

  /**
   * Stays null until setImageLoader is called, and while it is null bindItem loads no cover, so a
   * recycled row keeps the image it had.
   */
  ImageLoader2 imageLoader;

  public MediaDetailAdapter(final Context context) {
    // The simple_list_item_1 layout is never inflated, because getView builds every row itself and
    // never calls the superclass.
    super(context, android.R.layout.simple_list_item_1);
  }

  @Override
  public final int getViewTypeCount() {
    return ViewTypes.types().length;
  }

  @Override
  public final int getItemViewType(final int position) {
    BrowseEntry entry = getItem(position);
    // The index is CONTAINER or ITEM minus one. getView takes that element of ViewTypes.types()
    // and compares it with CONTAINER, so types() must hold each constant at that index.
    return entry.isContainerFlag()
      ? ViewTypes.CONTAINER - 1
      : ViewTypes.ITEM - 1;
  }

  @Override
  public final View getView(final int position,
                            final View convertView,
                            final ViewGroup parent) {
    BrowseEntry entry = getItem(position);
    final int type = ViewTypes.types()[getItemViewType(position)];
    View view;
    if (type == ViewTypes.CONTAINER) {
      DetailViewHolder holder;
      // The list only hands back a convertView made for the same view type, so its tag is a holder
      // built for this layout.
      if (convertView == null) {
        view = LayoutInflater.from(getContext()).
          inflate(R.layout.item_media_server_detail_container, null);
        holder = new DetailViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.vsong_name);
        view.setTag(holder);
      } else {
        view = convertView;
        holder = (DetailViewHolder) view.getTag();
      }
      bindItem(entry, holder);
    } else {
      DetailViewHolder holder;
      if (convertView == null) {
        view = LayoutInflater.from(getContext()).
          inflate(R.layout.item_media_server_detail_cxt, null);
        holder = new DetailViewHolder(this);
        holder.imageView = (ImageView) view.findViewById(R.id.vsong_img);
        holder.nameView = (TextView) view.findViewById(R.id.vsong_name);
        holder.singerView = (TextView) view.findViewById(R.id.vsong_singername);
        view.setTag(holder);
      } else {
        view = convertView;
        holder = (DetailViewHolder) view.getTag();
      }
      bindItem(entry, holder);

      // Only the first non-blank resource URL is compared with the device's current track
      boolean isCurItem = false;
      DeviceItem devItem = WAApplication.instance.activeDevice;
      // With no active device, every item row stays white.
      if (devItem != null) {
        String devUrl = devItem.playStatus.getPlayUri();
        Item itemm = entry.getItem();
        if (itemm != null) {
          for (Res res : itemm.d()) {
            String resUrl = res.a();
            if (resUrl != null && resUrl.trim().length() > 0) {
              if (devUrl != null &&
                resUrl.length() > 0 && resUrl.equals(devUrl)) {
                isCurItem = true;
              }
              break;
            }
          }
        }
      }
      if (isCurItem) {
        holder.nameView.setTextColor(
          getContext().getResources().getColor(R.color.song_title_fg));
      } else {
        holder.nameView.setTextColor(
          getContext().getResources().getColor(R.color.white));
      }
    }
    return view;
  }

  private void bindItem(
    final BrowseEntry entry, final DetailViewHolder holder) {
    // Container rows set only the name, because their holder has no singer or image view and
    // touching those would throw.
    if (entry.isContainerFlag()) {
      holder.nameView.setText(entry.getContainer().b());
    } else {
      holder.nameView.setText(entry.getItem().b());
      holder.singerView.setText(entry.getItem().c());
      if (imageLoader != null) {
        imageLoader.displayImage(AlbumInfo.albumArtOf(entry.getItem()),
          holder.imageView, R.drawable.global_images, null);
      }
    }
  }

  /**
   * Can be called after rows are already shown, and only rows bound afterwards get covers loaded.
   */
  public final void setImageLoader(final ImageLoader2 loader) {
    this.imageLoader = loader;
  }

}
