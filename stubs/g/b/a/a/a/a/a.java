package g.b.a.a.a.a;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): its log and the
 * reading of the service's answer bundles.
 */
public final class a {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code of an answer bundle; ERROR when there is no answer or no code. */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "No answer from the billing service.");
            return BillingResponseCode.ERROR;
        }
        // A bundle with no code gives ERROR, where the library assumes OK.
        return bundle.getInt("RESPONSE_CODE", BillingResponseCode.ERROR);
    }

    /** The debug message of an answer bundle, empty when there is none. */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
