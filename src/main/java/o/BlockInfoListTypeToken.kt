/*
 * Captures List<BlockInfo<*, *>> as a Jackson TypeReference so generic deserialization keeps
 * element types.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeToken : TypeReference<List<BlockInfo<*, *>>>()
