/*
 * Checks that AnnotationEditingToolbar removes, on unbinding, every listener it put on the
 * annotation manager, even after a mode change that carried no controller. The manager is a
 * hand-written AnnotationEditingEvents that records added listeners in one list and takes removed
 * ones out of it. The controller is a reflective proxy over AnnotationEditingController. It hands
 * back that manager, a bare PdfFragment and the fragment's configuration, and answers every other
 * method with false or null. The test binds, sends the null mode change, unbinds, and expects the
 * list to be empty.
 */
package o

import android.app.Application
import com.pspdfkit.ui.PdfFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The PDF annotation editing toolbar bound to an editing controller (the renderer's, given here as a
// plain one) and its annotation manager.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnotationEditingToolbarTest {

    @Test
    fun unbindingAfterAModeChangeWithoutControllerRemovesItsListeners() {
        // Add calls append the instance and remove calls take that same instance out, so the list
        // ends empty only if each added listener is removed again.
        val listeners = mutableListOf<Any>()
        val manager = object : AnnotationEditingEvents {
            override fun addOnAnnotationUpdatedListener(listener: AnnotationUpdateEvents.OnAnnotationUpdatedListener) { listeners += listener }
            override fun removeOnAnnotationUpdatedListener(listener: AnnotationUpdateEvents.OnAnnotationUpdatedListener) { listeners -= listener }
            override fun addOnAnnotationEditingModeChangeListener(listener: AnnotationEditingEvents.ISurveyValidatorCallback) { listeners += listener }
            override fun removeOnAnnotationEditingModeChangeListener(listener: AnnotationEditingEvents.ISurveyValidatorCallback) { listeners -= listener }
        }
        val fragment = PdfFragment()
        // An unmatched method returns false when its return type is primitive boolean, because a
        // null there could not be unboxed; every other unmatched method gets null.
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnnotationEditingController::class.java)) { _, method, _ ->
            when (method.name) {
                "getAnnotationManager" -> manager
                "getFragment" -> fragment
                "getConfiguration" -> fragment.configuration
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as AnnotationEditingController
        val toolbar = AnnotationEditingToolbar(RuntimeEnvironment.getApplication())

        toolbar.bindController(controller)
        // null stands for a mode change without a controller; the unbind after it must still find
        // and remove the listeners added at bind.
        toolbar.onChangeAnnotationEditingMode(null)
        toolbar.unbindController()
        assertEquals(emptyList<Any>(), listeners)
    }
}
