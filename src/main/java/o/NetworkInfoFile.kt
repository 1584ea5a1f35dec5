/*
 * Single-method contract: implementers do their loading when load() is called.
 */
package o

interface NetworkInfoFile {
    fun load()
}
