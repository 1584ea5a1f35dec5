/*
 * Signature-type form element that exposes its field as a SignatureField and reads signature data
 * from it. getAnnotation asks the document's annotation provider for the first ink or stamp
 * signature id reported by the native form field. getDigitalSignatureInfo and hasSignatureData
 * throw InvalidPSPDFKitLicenseException when uf.j().f() is false, before reading signatureInfo.
 */
package o;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.dd;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.s1;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.ArrayList;

public class HostsSanitizer extends FormElementBase {
    HostsSanitizer(SignatureField field, FormWidget widget) {
        super(field, widget);
    }

    @Override
    public final FormType getFormType() {
        return FormType.SIGNATURE;
    }

    /**
     * Returns null when there is no internal document or the native field reports no overlapping
     * ids. Otherwise it passes the key-1 property value and the first id to getAnnotation of the
     * provider from internalDocument.c(), cast to s1.
     */
    public final PdfAnnotation getAnnotation() {
        ld internalDocument = annotation.documentSource.getInternalDocument();
        if (internalDocument == null) {
            return null;
        }
        SignatureField field = (SignatureField) super.getFormField();
        // Integer.MIN_VALUE is the fallback given to properties.a for key 0.
        ArrayList<Integer> overlappingInkAndStampSignatureIds = field.formField.getNativeFormField().getOverlappingInkAndStampSignatureIds(annotation.properties.a(0, Integer.MIN_VALUE).intValue());
        if (overlappingInkAndStampSignatureIds.isEmpty()) {
            return null;
        }
        dd annotationProvider = internalDocument.c();
        int intValue = annotation.properties.a(1, Integer.MIN_VALUE).intValue();
        // Only the first overlapping id is used; the emptiness check above keeps get(0) in range.
        int signatureId = overlappingInkAndStampSignatureIds.get(0).intValue();
        return ((s1) annotationProvider).getAnnotation(intValue, signatureId);
    }

    public final SignatureField getFieldVariant() {
        return (SignatureField) super.getFormField();
    }

    public final DigitalSignatureInfo getDigitalSignatureInfo() {
        SignatureField field = (SignatureField) super.getFormField();
        if (!uf.j().f()) {
            throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
        }
        return field.signatureInfo;
    }

    /**
     * True only for a non-null, non-empty IconCompatParcelizer byte array, read after the same
     * uf.j().f() check as getDigitalSignatureInfo.
     */
    public final boolean hasSignatureData() {
        SignatureField field = (SignatureField) super.getFormField();
        if (!uf.j().f()) {
            throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
        }
        byte[] data = field.signatureInfo.IconCompatParcelizer;
        return data != null && data.length > 0;
    }
}
