package tech.garrador.fafa.util;

import android.content.SharedPreferences;

/**
 * The signed-in account's saved password.
 */
public class LoginInfo {

    private String password;

    /** Keeps the new password, in memory and in the given preferences under "password". */
    public void updatePassword(String password, SharedPreferences preferences) {
        this.password = password;
        preferences.edit().putString("password", password).apply();
    }
}
