package o;

/** Something that can be revealed and hidden again ({@link RevealAnimator}). */
public interface Revealable {
    void show();

    void hide();
}
