/*
 * View holder kept in a radio details row's tag, holding its icon, texts, like icon and the two
 * layouts that RadioDetailsAdapter toggles.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RadioDetailsHolder 
{
    ImageView iconView;
    TextView titleView;
    TextView descView;
    public ImageView likeIcon;
    RelativeLayout titleLayout;
    RelativeLayout descLayout;
    
    public RadioDetailsHolder(){
       titleLayout = null;
       descLayout = null;
    }
}
