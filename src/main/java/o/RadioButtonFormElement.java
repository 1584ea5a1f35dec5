/*
 * A form element that hands its context and info to the base class and always reports its form
 * type as a radio button.
 */
package o;

import com.pspdfkit.forms.FormType;

public class RadioButtonFormElement extends BaseFormElement {

	RadioButtonFormElement(FormElementContext elementContext, FormElementInfo elementInfo) {
		super(elementContext, elementInfo);
	}

	@Override public final FormType getFormType() {
		return FormType.RADIOBUTTON;
	}
}
