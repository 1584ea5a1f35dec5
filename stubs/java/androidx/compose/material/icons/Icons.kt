// Stand-in for androidx.compose.material.icons (material-icons-core is not served by the registry):
// the Icons holder with the one theme the project calls.
package androidx.compose.material.icons

object Icons {
    object Filled
}
