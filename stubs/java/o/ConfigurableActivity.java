/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) document activity with its configuration, under the name
 * o/PopupToolbarController checks for: whether that configuration hides the status bar.
 */
package o;

public interface ConfigurableActivity {
    Configuration getConfiguration();

    interface Configuration {
        boolean isStatusBarHidden();
    }
}
