/*
 * Once a card block's lazy data has loaded, this listener sets up the block's view and then themes
 * it, through the creator it was given.
 */
package com.prirero.android.modules.qrscanner

import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData

internal class ScannerCardBlockListener(private val creator: BlockCreator<CardBlockContent,
        MultipleActionBlockData<CardBlockContent>.Actions, out BlockCreator.BlockViewHolder>) : BlockCreator.BlockDataLoadedListener {

    override fun onBlockDataLoaded() {
        creator.setupBlockView().themeBlockView()
    }
}
