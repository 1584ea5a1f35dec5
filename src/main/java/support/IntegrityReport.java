package support;

import java.util.List;

/**
 * Stand-in for the program's tamper reporting, as common.IntegrityReport, in the form Filter and
 * DataSource build (with the kind of check and the parts of the failing state). It sends and keeps
 * nothing.
 */
public final class IntegrityReport {
    public IntegrityReport(int actual, int expected, int kind, List<String> parts) {
    }
}
