/*
 * Inflates a six-box digit layout and feeds every edit of a hidden text field to a presenter,
 * while showDigits spreads a given text across the visible boxes one character each. A click
 * anywhere on the view focuses the hidden field and opens the keyboard, so all typing arrives
 * through a single watcher.
 */
package app

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.reckitt.eventapp.R
import com.prirero.android.databinding.DigitLayoutBinding
import kotlinx.android.extensions.LayoutContainer
import o.DeviceInfo

class DigitInputView(
    val context: Context,
    listener: DigitInputContract.Listener
) : DigitInputContract.View, LayoutContainer {
    val view: View = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)
    var binding: DigitLayoutBinding = DigitLayoutBinding.bind(view)

    override val containerView: View
        get() = view

    val digits: List<EditText> = listOf(
            binding.digit0,
            binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5
    )

    private val presenter: DigitInputContract.Presenter = DigitInputPresenter(this, listener)

    override fun getDigitCount(): Int {
        return digits.size
    }

    /**
     * Box i gets character i, then the boxes past the text length are blanked; for example "12"
     * sets boxes 0 and 1 and clears the last four.
     */
    override fun showDigits(text: CharSequence) {
        // update digit text
        text.forEachIndexed { index, char ->
            digits[index].setText(char.toString())
        }

        // clear remaining digits
        digits.takeLast(digits.size - text.length).forEach {
            it.setText("")
        }
    }

    /**
     * Focus goes to the hidden field rather than the visible boxes, so the boxes only change
     * through showDigits.
     */
    private fun requestDigitFocus() {
        val eyecareText = binding.hiddenDigitText
        eyecareText.requestFocus()
        DeviceInfo.showKeyboard(eyecareText.context, eyecareText)
    }

    /**
     * Property initializers run first in declaration order, so the presenter already exists when
     * the watcher is attached.
     */
    init {
        view.setOnClickListener { requestDigitFocus() }

        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onTextChanged(s)
            }
        })
    }
}
