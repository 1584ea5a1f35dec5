/*
 * Drives the resend link's countdown on an activation success fragment, updating its label once a
 * second and re-enabling it when time runs out.
 */
package com.prirero.android.activation.emaillogin.success

import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.reckitt.eventapp.R
import kotlinx.coroutines.delay

/**
 * Recurses once per second until zero and touches views, so it must run in a main-thread
 * coroutine; e.g. 3 shows (00:02), (00:01), (00:00).
 */
suspend fun startResendCountDown(countDown: Int, fragment: ActivationEmailSuccessFragment, buttonText: String) {
    if (countDown > 0) {
        val fgCountDown = countDown - 1
        // keep button disabled until countdown finishes
        delay(1000)
        fragment.resendTextView.isClickable = false
        fragment.resendTextView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.gray_cool_300))
        fragment.resendTextView.text = "$buttonText (${DateUtils.formatElapsedTime(fgCountDown.toLong())})"
        if (fgCountDown == 0) {
            fragment.resendTextView.isClickable = true // allow the user to try again after countdown is finish
            // Reaching zero also sends the email again at once, besides making the link clickable.
            fragment.presenter.resendActivationEmail()
        }

        if (fgCountDown > 0) {
            startResendCountDown(fgCountDown, fragment, buttonText) // recursive loop
        }
    }
}
