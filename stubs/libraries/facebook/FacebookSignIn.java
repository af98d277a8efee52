// Stand-in for Facebook's sign-in (Facebook's login screen and servers can't be had here): the app starts
// signInIntent for a result, and the answer carries the access token of the account the user chose. The token is
// this stand-in's own form (header.claims.signature, the claims as base64url JSON), which the back end reads.
package facebook;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class FacebookSignIn {
    private static final String EXTRA_ACCESS_TOKEN = "accessToken";

    private FacebookSignIn() {
    }

    /** The request for a sign-in with a Facebook account. */
    public static Intent signInIntent() {
        return new Intent("facebook.SIGN_IN");
    }

    /** The answer to a sign-in request when the user chooses the Facebook account [id] with these data. */
    public static Intent answer(String id, String email, String givenName, String familyName) {
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", id).put("email", email).put("given_name", givenName).put("family_name", familyName);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            return new Intent().putExtra(EXTRA_ACCESS_TOKEN,
                    base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                            + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".unsigned");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The access token of an answer, or null when the user cancelled the sign-in. */
    public static String accessToken(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
    }
}
