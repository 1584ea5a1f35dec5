package com.prirero.android.models.block.common.select.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One item of a select block's list: the id the block reports as its input value, the title it
 * shows and an optional icon. A new one is empty (nothing chosen); it is kept in the saved state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectableContent implements Parcelable {
    protected String id = "";
    protected String title = "";
    protected String iconUrl = "";

    public SelectableContent() {
    }

    protected SelectableContent(Parcel in) {
        id = in.readString();
        title = in.readString();
        iconUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The icon's URL; empty when the item has no icon. */
    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectableContent> CREATOR = new Creator<SelectableContent>() {
        @Override
        public SelectableContent createFromParcel(Parcel in) {
            return new SelectableContent(in);
        }

        @Override
        public SelectableContent[] newArray(int size) {
            return new SelectableContent[size];
        }
    };
}
