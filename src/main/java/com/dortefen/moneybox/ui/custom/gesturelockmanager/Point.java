/*
 * A grid coordinate that checks its row and column on construction, offers a fixed-width key and a
 * readable form, compares by value, and is written to and rebuilt from an Android Parcel through
 * PointCreator.
 */
package com.dortefen.moneybox.ui.custom.gesturelockmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class Point implements Parcelable {
    /**
     * Parcel lookup entry point; rebuilding goes through the package-private Parcel constructor
     * below.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Point> CREATOR = new PointCreator();

    private int column;

    private int row;

    public Point(int row, int column) {
        GestureUtils.checkRowColumn(row, column);
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Zero-pads each part to three digits, e.g. row 2, column 10 gives "002-010", so keys for
     * values under 1000 all have the same length.
     */
    public String formatKey() {
        return String.format("%03d", row) + "-" + String.format("%03d", column);
    }

    @Override
    public String toString() {
        return "(r=" + getRow() + ",c=" + getColumn() + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point ? getColumn() == ((Point) o).getColumn()
                && getRow() == ((Point) o).getRow() : super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Column is written before row, and readFromParcel must read them in that same order.
        out.writeInt(this.getColumn());
        out.writeInt(this.getRow());
    }

    public void readFromParcel(Parcel in) {
        column = in.readInt();
        row = in.readInt();
    }

    /**
     * Bypasses checkRowColumn, so values read from a parcel are not range checked.
     */
    Point(Parcel in) {
        readFromParcel(in);
    }
}
