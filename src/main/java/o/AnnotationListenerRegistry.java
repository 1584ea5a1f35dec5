package o;

/**
 * Declares add and remove pairs for four listener kinds: creation mode, creation mode settings,
 * editing mode and annotation updates. The selection and deselection listener types are declared
 * here, but this interface has no methods to register them.
 */
public interface AnnotationListenerRegistry
{

    /**
     * Adds a listener for annotation creation mode change events.
     */
    public void addOnAnnotationCreationModeChangeListener( OnAnnotationCreationModeChangeListener onAnnotationCreationModeChangeListener );

    /**
     * Removes a change listener.
     */
    public void removeOnAnnotationCreationModeChangeListener( OnAnnotationCreationModeChangeListener onAnnotationCreationModeChangeListener );

    /**
     * Adds a listener for annotation creation mode settings change events.
     */
    public void addOnAnnotationCreationModeSettingsChangeListener( OnAnnotationCreationModeSettingsChangeListener onAnnotationCreationModeSettingsChangeListener );

    /**
     * Removes a change listener.
     */
    public void removeOnAnnotationCreationModeSettingsChangeListener( OnAnnotationCreationModeSettingsChangeListener onAnnotationCreationModeSettingsChangeListener );

    /**
     * Adds a listener for annotation editing mode change events.
     */
    public void addOnAnnotationEditingModeChangeListener( OnAnnotationEditingModeChangeListener onAnnotationEditingModeChangeListener );

    /**
     * Removes a change listener.
     */
    public void removeOnAnnotationEditingModeChangeListener( OnAnnotationEditingModeChangeListener onAnnotationEditingModeChangeListener );

    /**
     * Adds a listener for annotation updates.
     */
    public void addOnAnnotationUpdatedListener(AnnotationManager.OnAnnotationUpdatedListener onAnnotationUpdatedListener );

    /**
     * Removes the given listener.
     */
    public void removeOnAnnotationUpdatedListener(AnnotationManager.OnAnnotationUpdatedListener onAnnotationUpdatedListener );

    /* Listener for changes in annotation creation modes */
    public interface OnAnnotationCreationModeChangeListener {

        /**
         * Called when a creation mode is entered.
         *
         * @param annotationCreationMode the newly enabled mode.
         */
        void onEnterAnnotationCreationMode(BatchFileDataReader annotationCreationMode );

        /**
         * Called when the creation mode changes.
         *
         * @param annotationCreationMode the newly enabled mode.
         */
        void onChangeAnnotationCreationMode(BatchFileDataReader annotationCreationMode );

        /**
         * Called when a creation mode is exited.
         *
         * @param annotationCreationMode the mode being exited.
         */
        void onExitAnnotationCreationMode(BatchFileDataReader annotationCreationMode );
    }

    /* Listener for changes in annotation creation modes settings */
    public interface OnAnnotationCreationModeSettingsChangeListener {

        /**
         * Called on any settings change of any creation mode.
         *
         * @param annotationCreationMode the mode for which the settings change.
         */
        void onAnnotationCreationModeSettingsChange(BatchFileDataReader annotationCreationMode);
    }

    /* Listener for changes in annotation editing modes */
    public interface OnAnnotationEditingModeChangeListener {

        /**
         * Called when an editing mode is entered.
         *
         * @param annotationEditingMode the newly enabled mode.
         */
        void onEnterAnnotationEditingMode( deleteFile annotationEditingMode );

        /**
         * Called when the editing mode changes.
         *
         * @param annotationEditingMode the newly changed mode.
         */
        void onChangeAnnotationEditingMode( deleteFile annotationEditingMode );

        /**
         * Called when an editing mode is exited.
         *
         * @param annotationEditingMode the mode being exited.
         */
        void onExitAnnotationEditingMode( deleteFile annotationEditingMode );
    }

    /* Listener for annotation selection events */
    public interface OnAnnotationSelectionListener {

        /**
         * Called before an annotation is selected.
         */
        boolean onPrepareAnnotationSelection( WipeDataMigrationOperation$run$1 annotationSelectionController, resolveIsDebug annotationToSelect, boolean annotationSelectedByLongPress );

        /**
         * Called when an annotation is selected.
         */
        void onAnnotationSelected( resolveIsDebug annotation, boolean isReselectingAfterUpdate );
    }

    /* Listener for annotation deselection events */
    public interface OnAnnotationDeselectedListener {

        /**
         * Called when an annotation is deselected.
         */
        void onAnnotationDeselected( resolveIsDebug annotation, boolean isDeselectingBeforeUpdate );
    }
}
