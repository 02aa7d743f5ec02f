/*
 * List adapter for a Pandora account's station rows. A caller fills it with setItems and registers
 * an AccountSelectCallback. getView binds each row to the item_tunein_result layout with a fixed
 * Pandora icon, and wires the row's button to the callback with that row's position and the live
 * list. Nothing here loads images, although an ImageLoader2 is created for the base class.
 */
package com.galsaza.store.pandora;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.store.image.ImageLoader2;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

/** Rows of Pandora stations (name, account), each with a button that goes to the select callback. */
public class PandoraAccountAdapter extends AbstractImageAdapter {
    private final FragmentActivity activity;
    /**
     * Starts as an empty list, so getCount is 0 before setItems. setItems may later put null here,
     * which getCount also reports as 0.
     */
    private List<a_2> items = new ArrayList<a_2>();
    private AccountSelectCallback selectCallback;

    public PandoraAccountAdapter(FragmentActivity activity) {
        this.activity = activity;
        // imageLoader is a field of AbstractImageAdapter; this adapter sets it but never calls it
        // itself.
        this.imageLoader = new ImageLoader2(activity);
    }

    /**
     * Keeps the caller's list as given, without copying or calling notifyDataSetChanged, so the
     * caller must notify for the rows to refresh. Elements that are not a_2 fail only when getView
     * casts them.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        this.items = (List<a_2>) items;
    }

    public List<a_2> getItems() {
        return items;
    }

    public void setAccountSelectCallback(AccountSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; every field, including the click listener, is set
        // again below so no value from its previous row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_tunein_result, null);
        }
        a_2 station = items.get(position);
        ((TextView) convertView.findViewById(R.id.vtitle)).setText(station.b);
        ((TextView) convertView.findViewById(R.id.vdescription)).setText(station.e);
        ((ImageView) convertView.findViewById(R.id.vicon)).setImageResource(R.drawable.icon_source_type_pandora);
        Button select = (Button) convertView.findViewById(R.id.vpreset);
        // A new listener is set on each bind so the final position it captures matches the row now
        // shown.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    // Passes the adapter's current list, so the index is valid against the same
                    // list the row was drawn from. With no callback set, the press is ignored.
                    selectCallback.onAccountSelected(position, items);
                }
            }
        });
        return convertView;
    }
}
