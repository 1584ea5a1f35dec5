package o;

/** Declared nowhere in the first commit: the capability that o/ResizeCapable extends, with the defaults o/ResizeCapableDefault names. */
public interface Capability {
    interface Defaults {
    }
}
