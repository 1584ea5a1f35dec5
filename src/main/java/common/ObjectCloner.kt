package common

import java.io.Serializable
import org.apache.commons.lang3.SerializationUtils

/** Deep copies by a serialization round trip (callers: AppScriptInfo.clone). */
object ObjectCloner {
    @JvmStatic
    fun clone(value: Serializable): Any = SerializationUtils.clone(value)
}
