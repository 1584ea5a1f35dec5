package o;

import java.util.Set;

public final class ReservedSetUtils
{
    public final SessionQuirk quirk;
    
    public ReservedSetUtils(final QuirkSettings.Quirks quirks) {
        this.quirk = quirks.get(SessionQuirk.class);
    }
    
    // Invokes the release callback of every session in the set.
    public static void notifyReleased(final Set<SessionHandle> set) {
        // An empty set does nothing. Callbacks run in the set's iteration order, one per session.
        for (final SessionHandle session : set) {
            session.getStateCallback().onReleased(session);
        }
    }
    
    // Invokes the finish callback of every session in the set.
    public static void notifyFinished(final Set<SessionHandle> set) {
        // Same ordering and empty-set behaviour as notifyReleased.
        for (final SessionHandle session : set) {
            session.getStateCallback().onFinished(session);
        }
    }
    
    @FunctionalInterface
    public interface Action
    {
        void apply(final SessionHandle session);
    }
}
