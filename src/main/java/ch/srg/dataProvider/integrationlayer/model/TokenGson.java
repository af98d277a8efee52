/*
 * Gson model of the token service's answer; only the authparams string inside the token object is
 * kept.
 */
package ch.srg.dataProvider.integrationlayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The token service's answer: {"token": {"authparams": "hdnts=..."}}.
 */
public class TokenGson {
    public Token token;

    public static class Token {
        /**
         * The JSON key is all lower case.
         */
        @SerializedName("authparams")
        public String authParams;
    }

    /**
     * The query string that authorizes the stream, null when the answer holds none.
     */
    public String getAuthParams() {
        return token != null ? token.authParams : null;
    }
}
