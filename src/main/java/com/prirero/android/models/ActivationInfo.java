package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How the app activates an event, as the backend describes it: the activation pages in order,
 * each page's settings and form, the public-app settings and the texts' translations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivationInfo {
    /** The activation pages in the order the activation list shows them. */
    public List<ActivationType> pages = new ArrayList<>();
    public Map<String, Object> i18n = new LinkedHashMap<>();
    public boolean universalAppMode;
    public boolean publicApp;
    public String publicAppUrl;

    /** The kinds of activation; {@link #id} is the page type the backend names. */
    public enum Type {
        Standard("standard"),
        StandardPlus("standardPlus"),
        AccountLogin("accountLogin"),
        PublicLogin("publicLogin"),
        ThirdPartyLogin("thirdPartyLogin"),
        Sso("sso");

        public final String id;

        Type(String id) {
            this.id = id;
        }
    }

    /** One activation page: its texts, its endpoint and the form fields it asks for. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActivationType {
        public String type;
        public String endpoint;
        public Map<String, Field> form = new LinkedHashMap<>();
        public boolean requireLegalConsent;
        public Boolean hideLegals;
        public String paxField;
        public String title;
        public String text;
        public String noticesHtml;
        public String activationButtonTitle;
        public String activationListTitle;
        public String continueLabel;
        public String loginButtonTitle;
        public String manualLogin;
        public String magicLinkTitle;
        public String emailPlaceholder;
        public String emailDescription;
        public String emailFormCreateTitle;
        public String emailFormUpdateTitle;
        public String emailResendDialogTitle;
        public String emailResendDialogMessage;
        public String passwordPlaceholder;
        public String forgottenPasswordLabel;
        public String accountLoginWrongPassword;
        public String passwordLabel;
        public String confirmPasswordLabel;
        public String hintPasswordKey;
        public String signUpButtonTitle;
        public String confirmationTitle;
        public String confirmationText;
        public String confirmationSecondaryText;
        public String confirmationSecondaryButtonTitle;
        public String confirmationOpenEmailButton;
        public String signUpConfirmationTitle;
        public String signUpConfirmationText;
        public String signUpConfirmationSecondaryText;
        public String signUpConfirmationSecondaryButtonTitle;
        public String signUpConfirmationOpenEmailButton;
        public String passwordResetConfirmationTitle;
        public String passwordResetConfirmationText;
        public String passwordResetConfirmationSecondaryText;
        public String passwordResetConfirmationSecondaryButtonTitle;
        public String passwordResetConfirmationOpenEmailButton;
    }

    /** A form field; fields sort by their order. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Field implements Comparable<Field>, java.io.Serializable {
        public String type;
        public String label;
        public String placeholder;
        public boolean optional;
        public int order;
        public List<Value> values = new ArrayList<>();

        @Override
        public int compareTo(Field other) {
            return Integer.compare(order, other.order);
        }

        public enum FieldType {
            Textfield, Number, Password, Email, Select;

            /** The field type named by the text (case ignored); any other text is a text field. */
            public static FieldType fromString(String text) {
                for (FieldType type : values()) {
                    if (type.name().equalsIgnoreCase(text)) {
                        return type;
                    }
                }
                return Textfield;
            }
        }
    }

    /** One choice of a select field. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Value implements java.io.Serializable {
        public String text;
    }

    /** A footer link of the activation screens: where it leads (a mailto: or web address). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Footer {
        public String url;
    }
}
