/*
 * Subclassing TypeReference keeps the List<BlockInfo> element type available to Jackson at
 * runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksNavFragmentLoadTypeRef : TypeReference<List<BlockInfo<*, *>>>()
