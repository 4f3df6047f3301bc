/*
 * Acknowledges a billing purchase and, only when that succeeds, stores its SKU and refreshes the
 * purchase list. handlePurchase builds acknowledge params from the purchase token.
 * AckPurchaseResult turns the listener-based acknowledge request into a suspending call on
 * Dispatchers.IO, using a CompletableDeferred that the listener completes. Each branch either
 * calls the listener directly or hands it to client.d, and the result is awaited only after that.
 */
package app.billing

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.core.main.MainActivity
import g.a.a.a.d0
import g.a.a.a.e0
import g.a.a.a.v
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandlePurchaseCoroutine(val purchase: Purchase, val activity: MainActivity) {

    class AckPurchaseResult(val activity: MainActivity, val builder: AcknowledgePurchaseParams.Builder) {
        suspend fun ackPurchaseResult(): BillingResult? = withContext(Dispatchers.IO) {   // IO
            // Without a billing client this returns null at once; handlePurchase then skips
            // saving, because null?.responseCode is never 0.
            val billingClient = activity.billingClient ?: return@withContext null
            val params = builder.build()
            // the listener completes the deferred with the acknowledge result
            val deferred = CompletableDeferred<BillingResult>(null)
            val listener = AcknowledgePurchaseResponseListener { deferred.complete(it) }
            // The cast throws ClassCastException if billingClient is any other implementation.
            val client = billingClient as BillingClientImpl
            // The checks run in this order, and the first one that fails decides which result
            // reaches the listener; only when all pass is the request submitted through client.d.
            if (!client.isReady) {
                listener.onAcknowledgePurchaseResponse(v.l)
            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                g.b.a.a.a.a.a.b("BillingClient", "Please provide a valid purchase token.")
                listener.onAcknowledgePurchaseResponse(v.i)
            } else if (!client.m) {
                listener.onAcknowledgePurchaseResponse(v.b)
            } else if (client.d(d0(client, params, listener), 30000L, e0(listener)) == null) {
                listener.onAcknowledgePurchaseResponse(client.b())
            }
            // This suspends until the first listener call; CompletableDeferred ignores any later
            // complete calls.
            deferred.await()
        }
    }

    suspend fun handlePurchase() {
        val builder = AcknowledgePurchaseParams.newBuilder()
        builder.setPurchaseToken(purchase.purchaseToken)
        val result = AckPurchaseResult(activity, builder).ackPurchaseResult()
        // Only response code 0 counts as acknowledged; a null result or any other code leaves
        // prefs and purchases untouched.
        if (result?.responseCode == 0) {
            log("ACK_saving abo to prefs: purchase.sku")
            activity.applicationContext.putPref("ACTIVE_SKU", purchase.sku)
            MainActivity.queryPurchases(activity)
        }
    }
}
