package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A list block as the backend sends it; its embedded data is a {@link ListBlockData}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBlockInfo extends BlockInfo<ListContent, MultipleActionBlockData<ListContent>.Actions> {
    @Override
    public ListBlockData getEmbeddedBlockData() {
        return (ListBlockData) embeddedBlockData;
    }

    @JsonProperty("embedded_block_data")
    protected void setEmbeddedBlockData(ListBlockData embeddedBlockData) {
        this.embeddedBlockData = embeddedBlockData;
    }
}
