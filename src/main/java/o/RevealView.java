package o;

/** Told by {@link RevealAnimatorListener} when a reveal animation starts and ends. */
public interface RevealView {
    void onRevealStart();

    void onRevealEnd();
}
