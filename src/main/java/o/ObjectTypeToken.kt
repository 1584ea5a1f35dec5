/*
 * Jackson type reference to Any, so JSON reads into generic maps, lists or scalars.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeToken : TypeReference<Any>()
