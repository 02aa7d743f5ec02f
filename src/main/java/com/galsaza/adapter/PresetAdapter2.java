/*
 * Shows preset keys as rows, each with an index label taken from the preset_indexes array, a
 * display name and an icon. A preset whose field a is blank and whose field c is missing or blank
 * is drawn as an empty slot. Otherwise the name comes from PresetKeyPopup.toDisplayName, and the
 * icon is a built-in drawable chosen by a marker in a, a bitmap from ArtistAvatarLoader's cache,
 * or one fetched by a new ArtistAvatarLoader task. setPresets swaps the list and refreshes the
 * view, and row clicks reach the PresetCallback through PresetClickListener with their position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.store.ArtistAvatarLoader;
import com.galsaza.view.dlg.PresetKeyPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.b.b;

public final class PresetAdapter2 extends BaseAdapter
{
    Context context;
    List<b> presets = new ArrayList<b>();
    PresetCallback listener;
    /**
     * Looked up by row position, so the array needs at least as many entries as there are presets
     * or getView throws ArrayIndexOutOfBoundsException.
     */
    final String[] indexes;

    public PresetAdapter2(Context context)
    {
        this.context = context;
        indexes = context.getResources().getStringArray(R.array.preset_indexes);
    }

    public List<b> getPresets()
    {
        return presets;
    }

    public void setListener(PresetCallback listener)
    {
        this.listener = listener;
    }

    public void setPresets(List<b> presets)
    {
        this.presets = presets;
        // Calls notifyDataSetChanged itself, so callers need not.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return presets == null ? 0 : presets.size();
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PresetViewHolder2 holder;
        if (convertView == null)
        {
            holder = new PresetViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_preset_view, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vpreset_img);
            holder.indexView = (TextView) convertView.findViewById(R.id.vpreset_index);
            holder.nameView = (TextView) convertView.findViewById(R.id.vpreset_name);
            holder.itemView = convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (PresetViewHolder2) convertView.getTag();
        }
        b preset = presets.get(position);
        String index = indexes[position];
        holder.indexView.setText(index);
        // A blank a together with a missing or blank c means an unset preset, shown with no name
        // and the default preset icon. a is trimmed without a null check, so it must not be null.
        if (preset.a.trim().length() == 0 && (preset.c == null || preset.c.trim().length() == 0))
        {
            holder.nameView.setText("");
            holder.icon.setImageResource(R.drawable.global_preset_001);
        }
        else
        {
            String name = PresetKeyPopup.toDisplayName(preset.a);
            holder.nameView.setText(name);
            
            // 图片URL
            String bitmapUrl = "";
            // 是否使用搜索
            boolean useSearch = false;
            // Without c, the URL is built by filling ArtistAvatarLoader.searchUrl with the UTF-8
            // URL-encoded display name, and useSearch tells the loader so; a name such as Jazz
            // Hits is encoded as Jazz+Hits. Otherwise c is used directly as the URL.
            if (preset.c == null || preset.c.trim().length() == 0)
            {
                useSearch = true;
                try
                {
                    bitmapUrl = String.format(ArtistAvatarLoader.searchUrl, URLEncoder.encode(holder.nameView.getText().toString().trim(), "utf-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    // UTF-8 is a charset every Java platform must support, so this catch only
                    // satisfies the checked exception; bitmapUrl would stay empty.
                    e.printStackTrace();
                }
            }
            else
            {
                useSearch = false;
                bitmapUrl = preset.c;
            }

            // The default icon is set first, so a recycled row does not show the previous preset's
            // image while a new one is pending.
            holder.icon.setImageResource(R.drawable.global_preset_001);

            // Markers found in a select built-in icons and are tested in this order, with the
            // Spotify test ignoring case; only presets matching none of them use the URL.
            if (true == preset.a.contains("RecentlyQueue"))
            {
                holder.icon.setImageResource(R.drawable.icon_preset_recently);
            }
            else if (preset.a.contains("WiimuCustomList"))
            {
                holder.icon.setImageResource(R.drawable.icon_preset_custom);
            }
            else if (preset.a.contains("MyFavouriteQueue"))
            {
                holder.icon.setImageResource(R.drawable.icon_preset_favourite);
            }
            else if (preset.a.toUpperCase().contains("SPOTIFY".toUpperCase()))
            {
                holder.icon.setImageResource(R.drawable.icon_preset_spotify);
            }
            else
            {
                // The URL goes onto the ImageView's tag before the cache lookup. A cached bitmap
                // is shown at once; on a miss, an ArtistAvatarLoader task is started with the
                // view, URL, trimmed display name and useSearch flag, and executed with the row
                // position.
                holder.icon.setTag(bitmapUrl);
                Bitmap bitmap = ArtistAvatarLoader.bitmapCache.get(bitmapUrl);
                boolean isSame = holder.icon.getTag().equals(bitmapUrl);
                if (bitmap != null && isSame)
                {
                    holder.icon.setImageBitmap(bitmap);
                }
                else
                {
                    ArtistAvatarLoader task = new ArtistAvatarLoader(context, holder.icon,
                            bitmapUrl, holder.nameView.getText().toString().trim(), useSearch);
                    task.execute(position);
                }
            }
        }
        // A new listener per bind carries this row's current position.
        holder.itemView.setOnClickListener(new PresetClickListener(this, position));
        return convertView;
    }
}
