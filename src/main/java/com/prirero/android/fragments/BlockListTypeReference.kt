/*
 * Captures the full generic type List<BlockInfo<*,*>> so Jackson can deserialize block lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeReference: TypeReference<List<BlockInfo<*,*>>>()
