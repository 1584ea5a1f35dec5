package o;

import org.json.JSONException;
import org.json.JSONObject;

/** The app lock's reset token sent to an account: its reset code and address, as JSON text (toString) to be encrypted. */
public final class MessagePayload {
    public final String code;
    public final String email;

    public MessagePayload(String code, String email) {
        this.code = code;
        this.email = email;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("code", code).put("email", email).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
