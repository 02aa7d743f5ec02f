/*
 * A full-screen popup that shows one tutorial image. Its close button is wired through
 * DragHolderCloseListener to dismiss.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galsaza.AiDu.R;

/**
 * The Class DragHolderPopup.
 */
public final class DragHolderPopup extends PopupWindow {

    /**
     * The context.
     */
    Context context;

    /**
     * The drag holder image.
     */
    ImageView dragHolderImage;

    /**
     * Instantiates a new drag holder popup.
     *
     * @param context the context
     */
    public DragHolderPopup(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        View contentView = inflater.inflate(R.layout.dlg_device_dragholder, null);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        // Being focusable lets the popup take key events, so the back key can close it. The
        // no-argument ColorDrawable gives a transparent background.
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable();

        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.dlg_favorite_anim_style);

        dragHolderImage = (ImageView) contentView.findViewById(R.id.vdev_drag_holder);
        Button close = (Button) contentView.findViewById(R.id.vdev_drag_close);

        close.setOnClickListener(new DragHolderCloseListener(this));
    }

    /**
     * 显示拖住设备教程图
     *
     * @param anchor the anchor
     */
    public final void showDragHolder(View anchor) {
        // The image is set before every show, so each call displays the same drawable. With
        // full-screen size, Gravity.BOTTOM and zero offsets, anchor mainly supplies the window
        // token.
        dragHolderImage.setImageResource(R.drawable.icon_drag_dev_cfg);

        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
