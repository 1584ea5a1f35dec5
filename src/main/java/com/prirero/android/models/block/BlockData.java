package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Objects;

/**
 * A block's data, embedded in its info or loaded from its data source: the content it shows, its
 * actions and the theme directives that override the nav's theme for this block.
 *
 * @param <C> the block's content
 * @param <A> the block's actions
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockData<C, A> {
    protected C content;
    protected A actions;
    protected JsonNode blockTheme;

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    /** The block's own theme directives; null when it has none. */
    public JsonNode getBlockTheme() {
        return blockTheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        BlockData<?, ?> that = (BlockData<?, ?>) other;
        return Objects.equals(content, that.content) && Objects.equals(actions, that.actions)
                && Objects.equals(blockTheme, that.blockTheme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, actions, blockTheme);
    }
}
