/*
 * Chains two presenters: ActivationEmailPresenter submits an address, and the Bundle it hands to
 * showActivationForm becomes the arguments of the form's EmailActivationPresenter. The form view
 * is a proxy that answers getValueFromViewWithTag from a mutable map of tag to value and records
 * every other call. Editing the map and then calling onFormChanged therefore simulates typing into
 * the form.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.prirero.android.activation.emaillogin.form.ActivationEmailFormFragment
import common.ActivationInfoSource
import common.EmailActivationPresenter
import common.EmailFormContract
import o.ActivationEmailContract
import o.ActivationEmailPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The e-mail form page: the e-mail activation page opens it when the stand-in server asks for a
 * form before the PIN. Its onCreate stops at the integrity check; behind it, its presenter adds
 * the fields in their order, keeps the button off while a required field is blank, and hands the
 * values and the PIN's token on to the confirmation page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailFormPageTest {
    @Test
    fun formAskedForByTheBackendIsFilledInBeforeThePin() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
        assertThrows(RuntimeException::class.java) { ActivationEmailFormFragment().onCreate(null) }

        val emailPage = RecordingView(mapOf("getEmailInputValue" to "cleo.example@example.com"))
        ActivationEmailPresenter(null, emailPage.of(ActivationEmailContract.ActivationEmailView::class.java)).apply {
            onViewCreated()
            onEmailTextChanged("cleo.example@example.com")
            onSubmitClicked()
        }
        // Runs the main looper in 300 rounds with 10 ms sleeps so the submit's answer reaches the
        // view.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (emailPage.called("showActivationForm")) return@repeat
            Thread.sleep(10)
        }
        val arguments = emailPage.args("showActivationForm").single()[0] as Bundle

        // Field values by view tag: role is preset, full_name starts blank, and company stays
        // blank throughout.
        val values = mutableMapOf("full_name" to "", "company" to "", "role" to "Visitor")
        val form = RecordingView()
        val view = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EmailFormContract.View::class.java)) { _, method, args ->
            if (method.name == "getValueFromViewWithTag") values[args[0]] else method.invoke(form.of(EmailFormContract.View::class.java), *(args ?: emptyArray()))
        } as EmailFormContract.View
        // Its arguments carry the e-mail and the PIN token that reappear in the confirmation
        // Bundle below.
        val presenter = EmailActivationPresenter(arguments, view)
        presenter.loadForm()
        // Text fields carry their tag as the second argument and spinners as the first; the list
        // order checks the form's field order.
        assertEquals(listOf("full_name", "company"), form.args("addTextInputField").map { it[1] })
        assertEquals(listOf("role"), form.args("addSpinnerInputField").map { it[0] })
        assertEquals(listOf(listOf("activation.email_login_screen.email_form_create")), form.args("displayTitleText"))

        // While full_name is blank, neither onFormChanged nor submitForm gets past it; a blank
        // company is accepted later.
        presenter.onFormChanged()
        presenter.submitForm()
        assertFalse(form.called("enableButton") || form.called("showActivationSuccess"))

        values["full_name"] = "Cleo Example"
        presenter.onFormChanged()
        assertTrue(form.called("enableButton"))
        presenter.submitForm()
        val confirmation = form.args("showActivationSuccess").single()[0] as Bundle
        // All three values travel on as a HashMap, blank company included, alongside the address
        // and token from the e-mail page.
        assertEquals(hashMapOf("full_name" to "Cleo Example", "company" to "", "role" to "Visitor"), confirmation.getSerializable("form_values_arg"))
        assertEquals("cleo.example@example.com", confirmation.getString("user_email"))
        assertTrue(confirmation.getString("temporary_pin_token")!!.isNotEmpty())
    }
}
