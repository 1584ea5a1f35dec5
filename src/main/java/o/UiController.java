package o;

/** A controller of the PDF screen's UI, with its listener type (see {@link StampPickerController}). */
public interface UiController {
    interface Listener<T> {
    }
}
