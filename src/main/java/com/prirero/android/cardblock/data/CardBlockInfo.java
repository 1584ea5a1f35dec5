package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;

/** A card block as the backend sends it; its embedded data is a {@link CardBlockData}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return (CardBlockData) embeddedBlockData;
    }

    @JsonProperty("embedded_block_data")
    protected void setEmbeddedBlockData(CardBlockData embeddedBlockData) {
        this.embeddedBlockData = embeddedBlockData;
    }
}
