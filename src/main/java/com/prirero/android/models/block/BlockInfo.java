package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;

import java.util.Objects;

/**
 * A block of a blocks page as the backend sends it. Two infos are equivalent when they are of the
 * same kind and have the same id, so a block creator built for one can show the other.
 *
 * @param <C> the block's content
 * @param <A> the block's actions
 */
// A block's "type" picks its info class; a type without one reads as a text block, as BlockType
// shows an unknown type with the text block's creator.
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true, defaultImpl = TextBlockInfo.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = "block_text"),
        @JsonSubTypes.Type(value = ImageBlockInfo.class, name = "block_image"),
        @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = "block_empty_state"),
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = "block_list_row"),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = "block_card"),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = "block_list_header"),
        @JsonSubTypes.Type(value = SeparatorBlockInfo.class, name = "block_separator"),
        @JsonSubTypes.Type(value = ToggleBlockInfo.class, name = "block_toggle"),
        @JsonSubTypes.Type(value = ListBlockInfo.class, name = "block_list"),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = "block_slider"),
        @JsonSubTypes.Type(value = HintEditTextBlockInfo.class, name = "block_common_edit_text"),
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = "block_common_attach_image_preview")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BlockInfo<C, A> {
    protected String id;
    protected UiInfo uiInfo;
    protected String type;
    protected BlockData<C, A> embeddedBlockData;
    protected DataSource dataSource;
    protected String blockInputKey;
    /** The params that load the page after this block, on the last block of a page; null on the last page. */
    @JsonProperty("next_page")
    protected Map<String, Object> nextPage;

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    public String getId() {
        return id;
    }

    /** The block's type string (see {@code BlockType.Constants}). */
    public String getType() {
        return type;
    }

    /** The data that comes with the block; null when it is loaded from the data source. */
    public BlockData<C, A> getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    /** Where the block's data is loaded from; null when the data is embedded. */
    public DataSource getDataSource() {
        return dataSource;
    }

    /** The key the block's input value is sent under; null for blocks that take no input. */
    public String getBlockInputKey() {
        return blockInputKey;
    }

    /** Where the block sits in the page's grid; null when the backend gives no placement. */
    public UiInfo getUiInfo() {
        return uiInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        return Objects.equals(id, ((BlockInfo<?, ?>) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), id);
    }

    /** A block's placement: its width on a tablet's two columns and its height in rows. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UiInfo {
        private Width width = Width.FULL;
        private Height height = Height.SINGLE;
        private boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public void setWidth(Width width) {
            this.width = width;
        }

        public Height getHeight() {
            return height;
        }

        public void setHeight(Height height) {
            this.height = height;
        }

        /** True when the next block must start below this one, not beside it. */
        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }

        public enum Width {
            FULL, HALF
        }

        public enum Height {
            SINGLE(1);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            /** How many single rows the block's height spans. */
            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }
    }
}
