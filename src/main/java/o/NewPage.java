package o;

/**
 * A page to add to a document, as the new-page dialog hands it on ({@link PageDialogCallback},
 * {@link NewPageCallback}); no file reads a member of it.
 */
public class NewPage {
}
