// Stand-in: replacement of the drag-sort list view library, written from this project's calls.
package com.views.view.dslv;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Controller whose floating view is a picture of the dragged row on the background colour. */
public class a_2 extends DragSortController {
    private Bitmap bitmap;

    public a_2(DragSortListView listView) {
        super(listView);
    }

    @Override
    public View c(int position) {
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (row == null)
            return null;
        row.setPressed(false);
        bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(bitmap));
        ImageView image = new ImageView(listView.getContext());
        image.setBackgroundColor(backgroundColor);
        image.setImageBitmap(bitmap);
        image.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
        return image;
    }

    @Override
    public void a(View floatView) {
        ((ImageView) floatView).setImageDrawable(null);
        bitmap.recycle();
        bitmap = null;
    }
}
