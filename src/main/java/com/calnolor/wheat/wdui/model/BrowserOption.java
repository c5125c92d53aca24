/*
 * Parcelable holder of a browser screen's title, url and refresh flag, carried between screens in
 * an Intent extra.
 */
package com.calnolor.wheat.wdui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowserOption implements Parcelable {

    public String title = "";

    public String url = "";

    public boolean refresh;

    public BrowserOption() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor must read fields in this same order: title, url, then refresh.
        parcel.writeString(title);
        parcel.writeString(url);
        // Stored as one byte, and reading treats any nonzero byte as true.
        parcel.writeByte((byte) (refresh ? 1 : 0));
    }

    public BrowserOption(Parcel parcel) {
        title = parcel.readString();
        url = parcel.readString();
        refresh = parcel.readByte() != 0;
    }

    public static final Creator<BrowserOption> CREATOR = new Creator() {
        @Override
        public BrowserOption createFromParcel(Parcel parcel) {
            return new BrowserOption(parcel);
        }

        @Override
        public BrowserOption[] newArray(int i) {
            return new BrowserOption[i];
        }
    };
}
