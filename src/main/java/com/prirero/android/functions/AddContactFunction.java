/*
 * Opens the system contact editor prefilled from this function's parameters, after logging an
 * export-contact analytics event. Each of seven keys is read from the parameter map with an empty
 * string as the default. The values are packed into an ACTION_INSERT intent for a raw contact,
 * which the target fragment starts for a result.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import o.AnalyticsManager;

class AddContactFunction extends PrireRoFunction {

    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment target) {
        // Log event
        AnalyticsManager logger = AnalyticsManager.getInstance();
        ExportContactEvent event = new ExportContactEvent();
        // The event is sent only when the manager accepts it as valid and do-not-track is off. If
        // either check fails, logging is skipped but the editor still opens.
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            logger.dispatch(event);
        }

        Map<String, Object> parameters = getParameters();

        // A missing or null value becomes an empty string, and any other object is converted with
        // toString, so numbers arrive as their text form.
        String firstName = parameters.get(firstNameKey) == null ?
                "" : parameters.get(firstNameKey).toString();
        String lastName = parameters.get(lastNameKey) == null ?
                "" : parameters.get(lastNameKey).toString();
        String company = parameters.get(companyKey) == null ?
                "" : parameters.get(companyKey).toString();
        String position = parameters.get(positionKey) == null ?
                "" : parameters.get(positionKey).toString();
        String phone = parameters.get(phoneKey) == null ?
                "" : parameters.get(phoneKey).toString();
        String email = parameters.get(emailKey) == null ?
                "" : parameters.get(emailKey).toString();
        String notes = parameters.get(notesKey) == null ?
                "" : parameters.get(notesKey).toString();

        // The display name joins first and last name with one space, so a first name "A" with no
        // last name gives "A " and neither gives a lone space. Phone and email are both tagged as
        // work entries.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)
                .putExtra("finishActivityOnSaveCompleted", true);

        // Request code 27083 is the same one AddToCalendarFunction uses.
        target.startActivityForResult(intent, 27083);
    }
}
