package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A slider block as the backend sends it; its embedded data is a {@link SliderBlockData}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderBlockInfo extends BlockInfo<SliderContent, MultipleActionBlockData<SliderContent>.Actions> {
    @Override
    public SliderBlockData getEmbeddedBlockData() {
        return (SliderBlockData) embeddedBlockData;
    }

    @JsonProperty("embedded_block_data")
    protected void setEmbeddedBlockData(SliderBlockData embeddedBlockData) {
        this.embeddedBlockData = embeddedBlockData;
    }
}
