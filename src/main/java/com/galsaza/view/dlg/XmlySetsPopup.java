/*
 * Full-width popup showing a grid of range labels from a fixed five-entry string array, each drawn
 * with the item layout's button, over a drawable background.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.AiDu.R;

import java.util.ArrayList;

public final class XmlySetsPopup extends PopupWindow {
    private Context context;
    private GridView gridView;
    protected Handler handler;
    private View root;
    private TextView title;

    public XmlySetsPopup(Context context) {
        super(context);
        this.root = null;
        this.gridView = null;
        this.title = null;
        // Created with no looper argument, so it is tied to the thread that builds the popup.
        this.handler = new Handler();
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.dlg_xmly_choose_sets, null);
        setContentView(this.root);
        this.gridView = (GridView) this.root.findViewById(R.id.dlg_xmly_choose_sets_gv);
        new ArrayList<>();
        // ArrayAdapter inflates the item layout for each string and puts the text into the view
        // with the given id, which must be a TextView; a Button qualifies.
        this.gridView.setAdapter(new ArrayAdapter(this.context, R.layout.dlg_xmly_choose_sets_item, R.id.dlg_xmly_choose_sets_button, new String[]{"1~50", "1~50", "1~50", "1~50", "1~50"}));
        this.gridView.setOnItemClickListener(new XmlySetsItemClickListener(this));
        setWidth(-1);
        setHeight(-2);
        // Outside touches do not close the popup, and setting it focusable lets it receive key
        // events.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sourcemanage_xmlystorylist_005));
        setAnimationStyle(R.style.dlg_favorite_anim_style);
    }
}
