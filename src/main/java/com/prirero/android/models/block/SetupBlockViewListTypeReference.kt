/*
 * Holds the List<BlockInfo<*, *>> generic type for Jackson conversions.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class SetupBlockViewListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
