/*
 * Holds the values shown in a generic list row (title, subtitle, badge, image sources, scale mode
 * and swipe actions) on top of RowInfo's raw data, and prints them as text.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {
    /**
     * Java serialization checks this id when a saved row is read back, so changing it makes rows
     * written earlier fail to load.
     */
    private static final long serialVersionUID = -104890284496448811L;
    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeHolder;
    public ScaleMode imageScaleMode;
    public String backgroundImage;
    /**
     * Jackson fills this list from the JSON key swipe_actions, not from the field name.
     */
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    @Override
    public String toString() {
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
