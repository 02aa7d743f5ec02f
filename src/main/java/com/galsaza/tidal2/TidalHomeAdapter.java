/*
 * Builds the home list in which each row is one TidalCollection section: a header with an icon, an
 * upper-cased title and a more button, above either a nested grid or, for a section titled
 * "tracks" or "Tracks", a nested track list. getItemViewType chooses the row kind, and getView
 * inflates or reuses a holder-tagged row and then builds a fresh child adapter over the section's
 * items that shares this adapter's imageLoader. Taps, more clicks and page events from nested
 * views go through listener objects back to itemListener (grid sections) or tidalListener (track
 * sections), read at event time.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model3.TidalCollection;
import com.galsaza.view.ExpendGridView;
import com.galsaza.view.ExpendListView;

import java.util.List;

public final class TidalHomeAdapter extends AbstractImageAdapter
{

    private Context context = null;
    private List<TidalCollection> items = null;
    private Resources resources = null;

    /**
     * Row kind ids: getItemViewType returns typeGrid 0 or typeList 1, and getViewTypeCount reports
     * typeExtra 2 kinds, keeping every id inside 0..count-1 as Android's adapter contract
     * requires.
     */
    private final int typeExtra= 2;
    private final int typeList = 1;
    private final int typeGrid = 0;

    /**
     * The context is used only for inflating rows, while the resources come from the application
     * instance.
     */
    public TidalHomeAdapter(Context ctx) {
        context = ctx;
        resources = WAApplication.instance.getResources();
    }

    /**
     * Receives events from grid sections; while it is null, those events are dropped.
     */
    TidalGroupListener itemListener = null;
    public void setItemListener(TidalGroupListener emListener)
    {
        itemListener = emListener;
    }

    /**
     * Receives events from track sections, including page events relayed from the nested track
     * adapter.
     */
    TidalHomeListener tidalListener = null;
    public void setTidalListener(TidalHomeListener l)
    {
        tidalListener = l;
    }

    /**
     * Keeps the given list itself and does not notify the list view, so the caller decides when
     * rows are redrawn.
     */
    public void setItems(List<TidalCollection> itms)
    {
        items = itms;
    }

    public List<TidalCollection> getItems()
    {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the section; callers that need the data read getItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Needs a non-null items list and a non-null title. Only the exact titles "tracks" and
        // "Tracks" get the list kind; "TRACKS" or "playlists", for example, fall to the grid.
        TidalCollection tc = items.get(position);
        String title = tc.title;
        if (title.equals("tracks") || title.equals("Tracks")) {
            return typeList;
        } else {
            return typeGrid;
        }
    }

    @Override
    public int getViewTypeCount() {
        return typeExtra ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Starts as convertView, so a recycled row is rebound and returned as it is.
        View rootView = convertView;
        Drawable d = null;
        int type = getItemViewType(position);
        switch (type) {
            case typeGrid: {
                GridViewHolder holder;
                // Android passes only a convertView of the same view type, so the tag is always
                // the matching holder kind for this case.
                if (convertView == null) {
                    holder = new GridViewHolder(this);
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
                    holder.grid = (ExpendGridView)rootView.findViewById(R.id.vgrid);
                    holder.title = (TextView)rootView.findViewById(R.id.vtxt_groupname);
                    holder.moreButton = (TextView)rootView.findViewById(R.id.vmore);
                    rootView.setTag(holder);
                } else {
                    holder = (GridViewHolder)convertView.getTag();
                }

                TidalCollection data = items.get(position);
                String title = data.title;
                // Header icon by title: "playlists" and "Tracks" use drawable 005, while "albums",
                // "ALBUMS", "EPSANDSINGLES" and "COMPILATIONS" use 009. setCompoundDrawables draws
                // with the drawable's bounds, so setBounds(0, 0, 60, 60) must come first.
                if (title.equals("playlists")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);

                } else if (title.equals("albums")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);

                } else if (title.equals("Tracks")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);
                } else if (title.equals("ALBUMS") || title.equals("EPSANDSINGLES") || title.equals("COMPILATIONS")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);
                }

                // Two keys get display names, "EPSANDSINGLES" as "EP & SINGLES" and "COMPILATIONS"
                // as "APPEARS ON"; other titles show upper-cased, for example "albums" as
                // "ALBUMS".
                if (data.title.equals("EPSANDSINGLES")) {
                    holder.title.setText("EP & SINGLES".toUpperCase());
                } else if (data.title.equals("COMPILATIONS")) {
                    holder.title.setText("APPEARS ON".toUpperCase());
                } else {
                    holder.title.setText(data.title.toUpperCase());
                }
                // A new listener on each bind makes a recycled button report this row's section
                // rather than the one it held before.
                holder.moreButton.setOnClickListener(new GroupMoreClickListener(this, position, data));

                // The child adapter is rebuilt on each bind from this section's title,
                // displayCount and items, and it shares this adapter's imageLoader.
                TidalListAdapter adapter = new TidalListAdapter(context, data.title, data.displayCount);
                adapter.setImageLoader(imageLoader);
                adapter.setData(data.items);
                holder.grid.setAdapter(adapter);
                // Grid cell taps go to itemListener, tagged with this section's title.
                holder.grid.setOnItemClickListener(new GroupItemClickListener(this, data));

                return rootView;
            }

            case typeList: {
                ListViewHolder holder;
                if (convertView == null) {
                    holder = new ListViewHolder(this);
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_listview, null);
                    holder.list = (ExpendListView)rootView.findViewById(R.id.vlist);
                    holder.title = (TextView)rootView.findViewById(R.id.vtxt_groupname);
                    holder.moreButton = (TextView)rootView.findViewById(R.id.vmore);
                    rootView.setTag(holder);
                } else {
                    holder = (ListViewHolder)convertView.getTag();
                }

                TidalCollection data = items.get(position);
                String title = data.title;
                // Both spellings of the tracks title get drawable 010, sized 60x60 before it is
                // attached.
                if (title.equals("tracks")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);
                } else if (title.equals("Tracks")) {
                    d = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    d.setBounds(0, 0, 60, 60);
                    holder.title.setCompoundDrawables(d, null, null, null);
                }
                // "tracks" shows as "TRACKS".
                holder.title.setText(data.title.toUpperCase());
                holder.moreButton.setOnClickListener(new ListMoreClickListener(this, position, data));

                // The track list adapter is rebuilt on each bind with the section's displayCount
                // and items.
                TidalTrackListAdapter mAdapter = new TidalTrackListAdapter(context, data.displayCount);
                mAdapter.setImageLoader(imageLoader);
                mAdapter.setItems(data.items);
                holder.list.setAdapter(mAdapter);
                // Row taps go to tidalListener with this section's title.
                holder.list.setOnItemClickListener(new ListItemClickListener(this, data));
                // A track row's more button in the nested list is forwarded to tidalListener.
                mAdapter.setPageLoadListener(new ListPageLoadListener(this));
                return (rootView);
            }
        }
        // Reached only for a type other than 0 or 1, which getItemViewType never returns;
        // convertView comes back unchanged.
        return rootView;
    }
}
