// Stand-in for Google's sign-in service (Play services' sign-in screen and Google's servers can't be had here):
// it answers a sign-in request the way the sign-in screen does, with the account the user chose and an ID token
// (header.claims.signature, the claims as base64url JSON) that the back end reads the account's data from.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

public final class GoogleSignInService {
    private static final long ONE_HOUR = 3600;

    private GoogleSignInService() {
    }

    /** The answer to a sign-in request when the user chooses the Google account [id] with these data. */
    public static Intent answer(String id, String email, String givenName, String familyName) {
        long expires = System.currentTimeMillis() / 1000 + ONE_HOUR;
        GoogleSignInAccount account = new GoogleSignInAccount(3, id, idToken(id, email, givenName, familyName, expires),
                email, givenName + " " + familyName, null, null, expires, id, new ArrayList<>(), givenName, familyName);
        return new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    private static String idToken(String id, String email, String givenName, String familyName, long expires) {
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", id).put("email", email).put("given_name", givenName).put("family_name", familyName)
                    .put("exp", expires);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            // Google's real ID tokens are JWTs signed with Google's keys; this one declares alg
            // none and ends in a fixed text, not a signature.
            return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".unsigned";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
