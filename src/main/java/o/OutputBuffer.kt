/*
 * An AutoCloseable view of one codec output buffer, giving its nullable data, its BufferInfo and
 * its timing in microseconds. It also nests login views built on the ActivationContract
 * interfaces: LoginInputView for editing input, and PinView for entering a PIN, showing invalid
 * codes, counting down to a resend and opening email.
 */
package o

import android.media.MediaCodec
import java.nio.ByteBuffer

interface OutputBuffer : AutoCloseable {

    fun buffer(): ByteBuffer?

    fun bufferInfo(): MediaCodec.BufferInfo
    fun durationUs(): Long
    fun sampleTimeUs(): Long

    fun hasRemaining(): Boolean

    override fun close()

    interface LoginInputView : ActivationContract.LoginActionView {
        fun setInput(text: CharSequence)
        fun clearInput()
        fun showInputError()
        fun resetLoginInput()
    }

    interface PinView : ActivationContract.ActivationView {
        fun showPinLayout()

        fun showInvalidCodeLayout()

        fun displayQuestionText(question: String)

        fun displayInvalidCodeText(invalidMessage: String)

        fun displayOpenEmailText(open: String)

        /**
         * Counts down from countDownStartSecond, with label as the text shown during the
         * countdown.
         */
        fun startResendCountDown(label: String, countDownStartSecond: Int)

        fun showResendText()

        fun displayResendText(resend: String)

        fun hideResendText()

        fun openEmailApp()

        /**
         * Clears the PIN fields after the given delay in milliseconds.
         */
        fun clearPinFields(millisBeforeExecution: Long)
    }
}
