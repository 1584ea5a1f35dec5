package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Subclassing keeps List<BlockInfo> at runtime so Jackson can type each element.
 */
internal class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
