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
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.models.block.common.select.data.SelectBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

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
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = "block_common_attach_image_preview"),
        @JsonSubTypes.Type(value = TopicBlockInfo.class, name = "block_feed_topic"),
        @JsonSubTypes.Type(value = CommentBlockInfo.class, name = "block_feed_comment"),
        @JsonSubTypes.Type(value = InlineBlockInfo.class, name = "block_feed_reply"),
        @JsonSubTypes.Type(value = SelectBlockInfo.class, name = "block_common_edit_select")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BlockInfo<C extends BlockContent, A> {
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

    /** The block's type, from its type string; UNKNOWN for a type this app does not know. */
    public BlockType getBlockType() {
        return BlockType.fromTypeString(type);
    }

    /** The loader of the block's data source; null when the block's data is embedded. */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource, id);
    }

    /** A new creator for the block's type, holding this info. */
    @SuppressWarnings("unchecked")
    public BlockCreator<C, A, BlockCreator.BlockViewHolder> getNewBlockCreator() {
        BlockCreator<?, ?, ?> creator = getBlockCreatorInner();
        if (creator != null) return ((BlockCreator<C, A, BlockCreator.BlockViewHolder>) creator).initInfo(this);
        switch (getBlockType()) {
            case IMAGE: creator = new ImageBlockCreator(); break;
            case BANNER_IMAGE: case SLIDER: creator = new SliderBlockCreator(); break;
            case LIST: creator = new ListBlockCreator(); break;
            case LIST_ROW: creator = new ListRowBlockCreator(); break;
            case FEED_TOPIC: creator = new TopicBlockCreator(); break;
            case FEED_COMMENT: creator = new CommentBlockCreator(); break;
            case EDIT_TEXT: creator = new HintEditTextBlockCreator(); break;
            case TOGGLE: creator = new ToggleBlockCreator(); break;
            case ATTACHMENT: creator = new AttachmentBlockCreator(); break;
            case FEED_INLINE: creator = new InlineBlockCreator(); break;
            case EMPTY_STATE: creator = new EmptyStateBlockCreator(); break;
            case LIST_HEADER: creator = new ListHeaderBlockCreator(); break;
            case SEPARATOR: creator = new SeparatorBlockCreator(); break;
            case CARD: creator = new CardBlockCreator(); break;
            case MEETING: creator = new MeetingBlockCreator(); break;
            case SELECT: creator = new SelectBlockCreator(); break;
            default: creator = new TextBlockCreator(); break;
        }
        return ((BlockCreator<C, A, BlockCreator.BlockViewHolder>) creator).initInfo(this);
    }

    /** The creator an info class hands out itself (SelectBlockInfo, after its state check); null: the one of its type. */
    protected BlockCreator<?, ?, ?> getBlockCreatorInner() {
        return null;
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
