/*
 * Extends the CameraX Config interface with two ways to store an option value, one of them with a
 * priority, and nests the View and Presenter contracts of a form screen. The view builds the form
 * from ActivationInfo fields, reads an entry back by string id and shows success with a Bundle,
 * while the presenter only submits.
 */
package o

import android.os.Bundle

import androidx.camera.core.impl.Config

import com.prirero.android.models.ActivationInfo

interface NoOpTimeProvider : Config {

  fun <ValueT> putOption(option: Config.Option<ValueT>, value: ValueT)

  fun <ValueT> putOptionWithPriority(option: Config.Option<ValueT>, priority: Config.OptionPriority, value: ValueT)

  interface View : MvpContract.View {
    fun showActivationSuccess(args: Bundle)
    fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType,
                          id: String,
                          label: String,
                          placeholder: String)

    fun getValueFromViewWithTag(id: String): String
  }

  interface Presenter : MvpContract.Presenter {
    fun submit()
  }

}
