/*
 * Lets a CellRect travel as a Parcelable by flattening it to four ints in a fixed order: cell x,
 * cell y, span x, span y. CREATOR rebuilds it through the Parcel constructor.
 */
package com.quabevik.aqua.launcher.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabevik.aqua.launcher.model.CellRect;

public class CellRectParcel implements Parcelable {
    private CellRect cellRect;

    public CellRectParcel(CellRect cellRect) {
        this.cellRect = new CellRect(cellRect);
    }

    public CellRect getCellRect() {
        return cellRect;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parceled contents carry no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<CellRectParcel> CREATOR = new Parcelable.Creator<CellRectParcel>() {
        public CellRectParcel createFromParcel(Parcel in) {
            return new CellRectParcel(in);
        }

        public CellRectParcel[] newArray(int size) {
            return new CellRectParcel[size];
        }
    };

    /**
     * Reads the ints in exactly the order writeToParcel writes them. Swapping a line on either
     * side would silently exchange fields, for example cell x with span x.
     */
    public CellRectParcel(Parcel in) {
        cellRect = new CellRect();
        cellRect.setCellX(in.readInt());
        cellRect.setCellY(in.readInt());
        cellRect.setSpanX(in.readInt());
        cellRect.setSpanY(in.readInt());
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cellRect.getCellX());
        dest.writeInt(cellRect.getCellY());
        dest.writeInt(cellRect.getSpanX());
        dest.writeInt(cellRect.getSpanY());
    }
}
