package o;

/** Declared nowhere in the first commit: one of the two providers o/CombinedInfoProvider joins. */
public interface PeriodProvider {
}
