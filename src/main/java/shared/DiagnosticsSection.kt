/*
 * Pairs a header string with the list of diagnostics rows listed under it.
 */
package shared

import o.DiagnosticsRow

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
)
