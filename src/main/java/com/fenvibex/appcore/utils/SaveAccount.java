/*
 * Keeps one username and password pair in the private "Account" preferences file, reached through
 * a shared instance that is created on first use. saveAccount writes both keys, the getters read
 * them back and return an empty string when a key is absent, and logOut overwrites both keys with
 * empty strings instead of removing them.
 */
package com.fenvibex.appcore.utils;

import android.content.Context;

public class SaveAccount {
    private static SaveAccount mInstance;

    protected SaveAccount() {
    }

    public static SaveAccount getInstance() {
        if (mInstance == null) {
            mInstance = new SaveAccount();
        }
        return mInstance;
    }

    /**
     * Both values go into one editor, so they are stored together in a single apply(). apply()
     * writes to disk in the background, but a getter called right after still sees the new values.
     */
    public void saveAccount(Context context, String username, String pass) {
        context.getSharedPreferences("Account", Context.MODE_PRIVATE).edit().putString("username", username)
                .putString("passWord", pass)
                .apply();
    }
    public String getUsername(Context context) {
        return context.getSharedPreferences("Account", Context.MODE_PRIVATE).getString("username", "");
    }
    public String getPass(Context context) {
        return context.getSharedPreferences("Account", Context.MODE_PRIVATE).getString("passWord", "");
    }
    /**
     * Because blanks are stored, the getters return the same empty string after logOut as before
     * any save.
     */
    public void logOut(Context context) {
        context.getSharedPreferences("Account", Context.MODE_PRIVATE).edit().putString("username", "")
                .putString("passWord", "").apply();
    }
}
