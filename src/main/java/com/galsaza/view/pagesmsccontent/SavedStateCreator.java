/*
 * Parcelable creator that rebuilds SlidingUpPanelLayout.SavedState from a parcel and allocates
 * typed arrays of that class.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.views.view.slideuplayout.SlidingUpPanelLayout;

final class SavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new SlidingUpPanelLayout.SavedState[paramInt];
  }
  
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // The extra byte argument selects the SavedState constructor overload that reads from the
    // parcel.
    return new SlidingUpPanelLayout.SavedState(paramParcel, (byte)0);
  }
}
