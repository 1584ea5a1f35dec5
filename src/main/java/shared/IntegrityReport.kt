package shared

/**
 * Stand-in for the program's tamper reporting, as common.IntegrityReport and support.IntegrityReport,
 * in the form the block creators build it (a [ReportKind], and for a detailed report the parts of
 * the failing state). It sends and keeps nothing.
 */
@Suppress("UNUSED_PARAMETER")
class IntegrityReport(actual: Int, expected: Int, kind: ReportKind, details: List<*>) {
    constructor(actual: Int, expected: Int, kind: ReportKind) : this(actual, expected, kind, emptyList<Any>())
}
