package internal;

/**
 * The set-branding dialog (SetBrandingDialog) and what it hands the typed branding to.
 */
public interface BrandingContract {
    interface View {
        void setTitle(String title);

        void setSubtitle(String subtitle);

        void showToastMessage(String message);

        void closeView();

        void showInputText();

        void hideInputText();

        void showProgressBar();

        void hideProgressBar();

        void disableButtons();

        void enableButtons();

        /** Told once a branding was set. */
        interface ViewListener {
            void onBrandingSet(String branding);
        }
    }

    interface Presenter {
        void start();

        void submit(String branding, View.ViewListener listener);

        void cancel();
    }
}
