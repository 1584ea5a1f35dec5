package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.DataSource;

/** A slider block's data: besides content and actions, the source of its pages and how they turn. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderBlockData extends MultipleActionBlockData<SliderContent> {
    protected DataSource pageBlocksDataSource;
    protected SliderConfig sliderConfig;

    /** The source of the blocks the slider shows as pages; null when it has none. */
    public DataSource getPageBlocksDataSource() {
        return pageBlocksDataSource;
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }
}
