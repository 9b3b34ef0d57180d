/*
 * Stand-in for the carrier's number authentication service behind one-click sign-in, which can't be
 * had here: the carrier vouches for the SIM's own number with a token, and the app's server exchanges
 * the token for a sign-in (POST /user/user/onClickLogin). The SIM's number is the one the device
 * reports; a device without one gets no token.
 */
package numberauth;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class NumberAuth {

    private NumberAuth() {
    }

    /** The token for this device's number, or null when the device reports none. */
    public static String loginToken(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null || number.isEmpty() ? null : "number-auth-token-" + number;
        } catch (SecurityException e) {
            return null;
        }
    }
}
