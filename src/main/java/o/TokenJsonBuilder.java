/*
 * Builds the token JSON that carries branding details and encrypts message payloads with a public
 * key. One shared instance is created lazily through Holder on the first getInstance call; the
 * byte constructor only lets Holder reach the private one.
 */
package o;

import android.util.Base64;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenJsonBuilder implements TokenService {
    private static final String TAG = "MailRequestManager";
    public BrandingInfo infoProvider;

    TokenJsonBuilder(byte b) {
        this();
    }

    public static final class Holder {
        private static final TokenJsonBuilder INSTANCE = new TokenJsonBuilder((byte) 0);

        public static TokenJsonBuilder getInstance() {
            return INSTANCE;
        }
    }

    private TokenJsonBuilder() {
        this.infoProvider = BrandingInfo.DEFAULT;
    }

    /**
     * Reads infoProvider on each call, so reassigning it changes later output; returns null
     * instead of throwing when JSONObject rejects a value.
     */
    public final JSONObject buildJson(String str) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", str);
            json.put("branding", this.infoProvider.getBranding());
            json.put("scheme", this.infoProvider.getScheme());
            return json;
        } catch (JSONException e) {
            AppLogger.log(TAG, "createJson - " + e.toString());
            return null;
        }
    }

    /**
     * Returns an empty string on any failure, key parsing included.
     */
    public static String encrypt(MessagePayload payload, String str) {
        try {
            PublicKey key = CryptoUtils.parsePublicKey(str);
            return Base64.encodeToString(CryptoUtils.encrypt(payload.toString(), key), 0);
        } catch (Exception e) {
            AppLogger.error(TAG, "encryptMessage: " + e.toString());
            return "";
        }
    }
}
