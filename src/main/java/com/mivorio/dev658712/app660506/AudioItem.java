/*
 * Parcelable holder of a single url string: writeToParcel writes it and CREATOR rebuilds the item
 * through the protected constructor, which reads it back.
 */
package com.mivorio.dev658712.app660506;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item, as carried by the playback broadcasts.
 */
public class AudioItem implements Parcelable {

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private final String url;

    protected AudioItem(Parcel in) {
        // Reads must follow the order in which writeToParcel writes.
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
