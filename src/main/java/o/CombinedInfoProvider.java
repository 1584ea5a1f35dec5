/*
 * Joins ProcessInfoProvider and PeriodProvider into one type and declares no members of its own.
 */
package o;

public interface CombinedInfoProvider extends ProcessInfoProvider, PeriodProvider {
}
