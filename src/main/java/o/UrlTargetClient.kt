/*
 * Contract for anything that can load a given URL on its target.
 */
package o

interface UrlTargetClient {
  fun loadUrlOnTarget(url: String)
}
