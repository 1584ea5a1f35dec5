/*
 * Jackson TypeReference for List<BlockInfo<*, *>>, letting readers deserialize typed block lists.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LoadedBlockInfoListTypeToken : TypeReference<List<BlockInfo<*, *>>>()
