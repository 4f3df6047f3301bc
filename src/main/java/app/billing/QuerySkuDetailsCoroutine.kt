/*
 * Fetches SKU details through the billing client, stores them on the activity sorted by ascending
 * price, then refreshes purchases. querySkuDetails calls SkuDetailsFetcher.fetch, which runs on
 * Dispatchers.IO and bridges the response listener into a suspending result through a
 * CompletableDeferred. PriceComparator provides the ordering. activity.skuDetailsList is replaced
 * on each call and becomes null when no result or no list comes back. queryPurchases runs
 * afterwards unless fetch threw.
 */
package app.billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.core.main.MainActivity
import g.a.a.a.v
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class QuerySkuDetailsCoroutine(val activity: MainActivity, val skuRequest: SkuDetailsParams) {

    /**
     * Compares the raw micro amounts, so 990000 (0.99) sorts before 4990000 (4.99).
     */
    class PriceComparator : Comparator<SkuDetails> {
        override fun compare(p1: SkuDetails, p2: SkuDetails): Int =
            compareValues(p1.priceAmountMicros, p2.priceAmountMicros)
    }

    class SkuDetailsFetcher(val activity: MainActivity, val skuRequest: SkuDetailsParams) {
        suspend fun fetch(): SkuDetailsResult? = withContext(Dispatchers.IO) {   // IO
            val billingClient = activity.billingClient ?: return@withContext null
            // A missing type or list throws before the listener is involved, and the exception
            // escapes through querySkuDetails. An empty type string is instead reported through
            // the listener below.
            val skuType = skuRequest.skuType ?: throw IllegalArgumentException("SKU type must be set")
            val skuList = skuRequest.skusList ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")
            // the listener completes the deferred with the query result
            val deferred = CompletableDeferred<SkuDetailsResult>(null)
            // The listener wraps the billing result and the possibly null list into one
            // SkuDetailsResult.
            val listener = SkuDetailsResponseListener { result, list -> deferred.complete(SkuDetailsResult(result, list)) }
            val client = billingClient as BillingClientImpl
            if (!client.isReady) {
                listener.onSkuDetailsResponse(v.l, null)
            } else if (TextUtils.isEmpty(skuType)) {
                g.b.a.a.a.a.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                listener.onSkuDetailsResponse(v.f, null)
            } else {
                // Each SKU is copied in its original order, duplicates included. A single empty
                // SKU throws IllegalArgumentException even after the readiness and type checks
                // have passed.
                val uniqueSkus = ArrayList<String>()
                for (sku in skuList) {
                    if (TextUtils.isEmpty(sku)) throw IllegalArgumentException("SKU must be set.") else uniqueSkus.add(sku)
                }
                // When client.d returns null, client.b() is reported with a null list.
                if (client.d(g.a.a.a.q(client, skuType, uniqueSkus, listener), 30000L, g.a.a.a.a0(listener)) == null) {
                    listener.onSkuDetailsResponse(client.b(), null)
                }
            }
            // This suspends until the first listener call completes the deferred.
            deferred.await()
        }
    }

    suspend fun querySkuDetails() {
        // store the SKU details sorted by price, then refresh the purchases
        val skuDetailsResult: SkuDetailsResult? = SkuDetailsFetcher(activity, skuRequest).fetch()
        // sortedWith returns a new list, and its stable sort keeps equally priced SKUs in their
        // fetched order.
        activity.skuDetailsList = if (skuDetailsResult != null && skuDetailsResult.skuDetailsList != null) skuDetailsResult.skuDetailsList.sortedWith(PriceComparator()) else null
        activity.skuDetailsList?.forEachIndexed { i, details -> log("SKU $i: ${details.sku}, ${details.price}") }
        // This runs even when the list was set to null.
        MainActivity.queryPurchases(activity)
    }
}
