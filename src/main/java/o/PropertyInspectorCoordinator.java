package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Abstraction of the mechanism used to position and display a property inspector.
 */
public interface PropertyInspectorCoordinator {

    /**
     * Receives display and visibility events of property inspectors.
     */
    interface PropertyInspectorListener {

        /**
         * Called when inspector is being prepared for showing.
         *
         * @param propertyInspector Inspector that is being prepared for showing.
         */
        void onPreparePropertyInspector(PropertyInspector propertyInspector);

        /**
         * Called when inspector is visible.
         *
         * @param propertyInspector Inspector that is visible.
         */
        void onDisplayPropertyInspector(PropertyInspector propertyInspector);

        /**
         * Called when inspector is removed.
         *
         * @param propertyInspector Inspector that is removed.
         */
        void onRemovePropertyInspector(PropertyInspector propertyInspector);
    }

    /**
     * Sets listener that is notified about inspector display and visibility events.
     *
     * @param listener Listener instance.
     */
    void setPropertyInspectorListener(PropertyInspectorListener listener);

    /**
     * Tries to show provided property inspector.
     *
     * @param propertyInspector Property inspector to show.
     * @param animate           If set to <code>true</code>, the property inspector should be shown with animation.
     * @return <code>true</code> if the property inspector was shown, <code>false</code> otherwise.
     */
    boolean showPropertyInspector(PropertyInspector propertyInspector, boolean animate);

    /**
     * Tries to hide provided property inspector.
     *
     * @param propertyInspector Property inspector to hide.
     * @return <code>true</code> if the property inspector was hidden, <code>false</code> otherwise.
     */
    boolean hidePropertyInspector(PropertyInspector propertyInspector);

    /**
     * Enables or disables the property inspector.
     *
     * @param enabled <code>true</code>, if property inspector should be enabled, <code>false</code> otherwise.
     * @return <code>true</code> if the value was changed.
     */
    boolean setPropertyInspectorEnabled(boolean enabled);

    /**
     * Sets bottom inset for drawing the inspector.
     *
     * @param bottomInset Bottom inset in pixels.
     */
    void setBottomInset(int bottomInset);

    /**
     * Indicates if the inspector should be drawn under the bottom inset.
     *
     * @param drawsUnderBottomInset <code>true</code> if the inspector is drawn under the inset, <code>false</code> otherwise.
     */
    void setDrawUnderBottomInset(boolean drawsUnderBottomInset);
}
