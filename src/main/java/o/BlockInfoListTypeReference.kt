/*
 * Jackson type reference that keeps the List<BlockInfo<*, *>> element type for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
