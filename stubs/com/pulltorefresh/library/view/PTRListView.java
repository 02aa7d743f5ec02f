// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;

/** Pull-to-refresh wrapper of a ListView. */
public class PTRListView extends PullToRefreshBase<ListView> {
    public PTRListView(Context context) {
        this(context, null);
    }

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new PullableListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
