package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * A subclass of [TypeReference] to freeze the type of `List<BlockInfo<*, *>>`, for requesting deserialization
 */
class BlockInfoListTypeToken : TypeReference<List<BlockInfo<*, *>>>()
