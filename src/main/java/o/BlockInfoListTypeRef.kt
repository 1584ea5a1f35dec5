/*
 * Captures the full generic type List<BlockInfo<*, *>> at runtime so Jackson can deserialize block
 * lists into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
