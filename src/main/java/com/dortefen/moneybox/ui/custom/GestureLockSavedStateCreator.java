/*
 * Parcelable creator that rebuilds GestureLockView.SavedState objects from a Parcel and allocates
 * typed arrays of them; the untyped interface methods forward to the typed helpers, which do the
 * actual work.
 */
package com.dortefen.moneybox.ui.custom;

import android.os.Parcel;
import android.os.Parcelable;

final class GestureLockSavedStateCreator implements Parcelable.Creator {
    GestureLockSavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public GestureLockView.SavedState createSavedState(Parcel parcel) {
        return new GestureLockView.SavedState(parcel);
    }

    public GestureLockView.SavedState[] newSavedStateArray(int size) {
        // The new array's elements start as null.
        return new GestureLockView.SavedState[size];
    }
}
