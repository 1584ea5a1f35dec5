package o;

/** The capture-session quirk that `ReservedSetUtils` looks up among the device's quirks. */
public interface SessionQuirk extends Quirk {
}
