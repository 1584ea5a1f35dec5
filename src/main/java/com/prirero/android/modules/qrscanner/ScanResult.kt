package com.prirero.android.modules.qrscanner

import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import java.io.Serializable

/**
 * What a scanned code resolved to, shown in the scanner's result sheet (and handed to the lock
 * screen's sheet as a Serializable extra): a header card block, optionally a nav to open below it
 * (merged over the nav doc whose id it names under the key ""), and whether the user may dismiss
 * the sheet.
 */
class ScanResult(
    val headerCardBlock: BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions>,
    val nav: HashMap<String, Any>?,
    val isDismissable: Boolean,
) : Serializable
