package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import o.ApiClient
import o.BlockInfoListTypeReference

/**
 * Declared nowhere in the first commit: the base of the blocks that hold other blocks (the list's
 * rows, the slider's pages). The nested blocks arrive as raw maps; each is read as a block info by
 * its type and gets its own creator and view inside the given container, themed like its holder.
 */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    @Suppress("UNCHECKED_CAST")
    protected fun buildNestedBlockCreators(rows: List<Any?>, container: ViewGroup): List<BlockCreator<*, *, *>> =
        ApiClient.objectMapper().convertValue(rows, BlockInfoListTypeReference()).map { info ->
            val creator = (info as BlockInfo<BlockContent, Any?>).newBlockCreator
            creator.withNavThemeDirectives(navThemeDirectives)
            creator.createNewBlockView(container, View.generateViewId())
            // Embedded data calls back at once; a nested data source calls back once it loaded.
            creator.loadLazyBlockData(object : BlockDataLoadedListener {
                override fun onBlockDataLoaded() {
                    creator.setupBlockView()
                    creator.themeBlockView()
                }
            })
            creator
        }
}
