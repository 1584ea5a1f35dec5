/*
 * Subclassing TypeReference keeps List<BlockInfo<*, *>> visible to Jackson at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeReferenceHolder(

) : TypeReference<List<BlockInfo<*, *>>>()
