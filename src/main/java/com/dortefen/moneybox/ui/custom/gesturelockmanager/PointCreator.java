/*
 * Supplies the Parcelable.Creator for Point, forwarding the untyped interface methods to typed
 * ones that build a Point from a parcel or an empty Point array.
 */
package com.dortefen.moneybox.ui.custom.gesturelockmanager;

import android.os.Parcel;
import android.os.Parcelable;

final class PointCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createPoint(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPointArray(size);
    }

    public Point createPoint(Parcel source) {
        return new Point(source);
    }

    public Point[] newPointArray(int size) {
        return new Point[size];
    }
}
