// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;

/**
 * Pull-to-refresh wrapper of a ListView. The list's first row is the wrapper's own header (empty, not
 * selectable), so the app's click positions count it: adapter item i is at position i + 1 (+ the app's own headers).
 */
public class PTRListView extends PullToRefreshBase<ListView> {
    public PTRListView(Context context) {
        this(context, null);
    }

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new PullableListView(context);
        list.addHeaderView(new View(context), null, false);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
