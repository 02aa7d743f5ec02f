/*
 * Abstract icon adapter base that adds one settable AdapterListener slot for subclasses in this
 * package.
 */
package com.galsaza.adapters;

import com.galsaza.adapter.BaseIconAdapter;

public abstract class BaseListAdapter extends BaseIconAdapter
{
   
    AdapterListener listener;
    public final void setListener(AdapterListener listener)
    {
       this.listener = listener;
    }
}
