/*
 * Stand-in for android-browser-helper's DelegationService, which no registry here serves. The
 * notification work is androidx.browser's TrustedWebActivityService; this adds only the token
 * store that it requires, keeping the verified browser's token in SharedPreferences.
 */
package com.google.androidbrowserhelper.trusted;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.browser.trusted.Token;
import androidx.browser.trusted.TokenStore;
import androidx.browser.trusted.TrustedWebActivityService;

public class DelegationService extends TrustedWebActivityService {

    @Override
    public TokenStore getTokenStore() {
        SharedPreferences prefs = getSharedPreferences("twa_token", MODE_PRIVATE);
        return new TokenStore() {
            @Override
            public void store(Token token) {
                prefs.edit().putString("token", token == null
                    ? null : Base64.encodeToString(token.serialize(), Base64.NO_WRAP)).apply();
            }

            @Override
            public Token load() {
                String token = prefs.getString("token", null);
                return token == null ? null : Token.deserialize(Base64.decode(token, Base64.NO_WRAP));
            }
        };
    }
}
