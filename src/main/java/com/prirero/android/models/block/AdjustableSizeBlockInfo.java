package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A block whose data holds several actions (a feed post and its replies), whose view grows with
 * what is loaded into it (earlier replies, nested blocks).
 *
 * @param <C> the block's content
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return (MultipleActionBlockData<C>) embeddedBlockData;
    }

    /** The embedded data is read as several-action data, which the feed's creators cast it to. */
    protected void setEmbeddedBlockData(MultipleActionBlockData<C> embeddedBlockData) {
        this.embeddedBlockData = embeddedBlockData;
    }
}
