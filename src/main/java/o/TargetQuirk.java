package o;

/** A quirk that affects only some of the camera's output targets. */
public interface TargetQuirk extends Quirk {
    enum Target { PREVIEW, VIDEO }

    boolean isAffected(Target target);
}
