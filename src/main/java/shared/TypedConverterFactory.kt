/*
 * Marker interface that names ConverterFactory with a type parameter and adds no members.
 */
package shared

import o.ConverterFactory

interface TypedConverterFactory<T> : ConverterFactory<T>
