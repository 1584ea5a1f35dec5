package common

import android.content.Context
import com.google.android.material.textfield.TextInputEditText

/** The text field of an activation form (`ActivationPageFragment.createTextInputField`). */
class ActivationEditText(context: Context) : TextInputEditText(context)
