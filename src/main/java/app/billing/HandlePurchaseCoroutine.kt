package app.billing

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.core.main.MainActivity
import d.a.g0
import d.a.q
import g.a.a.a.b
import g.a.a.a.d0
import g.a.a.a.e0
import g.a.a.a.e_2
import g.a.a.a.f_2
import g.a.a.a.j_2
import g.a.a.a.v
import kotlinx.coroutines.withContext

class HandlePurchaseCoroutine(val purchase: Purchase, val activity: MainActivity) {

    class AckPurchaseResult(val activity: MainActivity, val builder: b.a) {
        suspend fun ackPurchaseResult(): j_2? = withContext(g0.b_3) {   // IO
            val billingClient = activity.billingClient ?: return@withContext null
            val purchaseToken = builder.a ?: throw IllegalArgumentException("Purchase token must be set")
            val params = b()
            params.a = purchaseToken
            // the listener completes the deferred with the acknowledge result
            val deferred = q<j_2>(null)
            val listener = f_2(deferred)
            val client = billingClient as e_2
            if (!client.a()) {
                listener.a.a0(v.l)
            } else if (TextUtils.isEmpty(params.a)) {
                g.b.a.a.a.a.a.b("BillingClient", "Please provide a valid purchase token.")
                listener.a.a0(v.i)
            } else if (!client.m) {
                listener.a.a0(v.b)
            } else if (client.d(d0(client, params, listener), 30000L, e0(listener)) == null) {
                listener.a.a0(client.b())
            }
            deferred.L()
        }
    }

    suspend fun handlePurchase() {
        val builder = b.a()
        builder.a = purchase.b()
        val result = AckPurchaseResult(activity, builder).ackPurchaseResult()
        if (result?.a == 0) {
            log("ACK_saving abo to prefs: purchase.sku")
            activity.applicationContext.putPref("ACTIVE_SKU", purchase.c())
            MainActivity.queryPurchases(activity)
        }
    }
}
