package shared

/** How much a tamper report carries: the two counters only, or the failing state's parts too. */
enum class ReportKind {
    BASIC, DETAILED
}
