package app.billing

import android.text.TextUtils
import com.android.billingclient.api.SkuDetails
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.core.main.MainActivity
import d.a.g0
import d.a.q
import g.a.a.a.e_2
import g.a.a.a.g_2
import g.a.a.a.k_2
import g.a.a.a.m_2
import g.a.a.a.v
import g.a.a.a.x
import kotlinx.coroutines.withContext
import java.util.ArrayList

class QuerySkuDetailsCoroutine(val activity: MainActivity, val skuRequest: k_2) {

    class PriceComparator : Comparator<SkuDetails> {
        override fun compare(p1: SkuDetails, p2: SkuDetails): Int =
            compareValues(p1.b.optLong("price_amount_micros"), p2.b.optLong("price_amount_micros"))
    }

    class SkuDetailsFetcher(val activity: MainActivity, val skuRequest: k_2) {
        suspend fun fetch(): m_2? = withContext(g0.b_3) {   // IO
            val billingClient = activity.billingClient ?: return@withContext null
            val skuType = skuRequest.a ?: throw IllegalArgumentException("SKU type must be set")
            val skuList = skuRequest.b ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")
            // the listener completes the deferred with the query result
            val deferred = q<m_2>(null)
            val listener = g_2(deferred)
            val client = billingClient as e_2
            if (!client.a()) {
                listener.a(v.l, null)
            } else if (TextUtils.isEmpty(skuType)) {
                g.b.a.a.a.a.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                listener.a(v.f, null)
            } else {
                val uniqueSkus = ArrayList<x>()
                for (sku in skuList) {
                    if (TextUtils.isEmpty(sku)) throw IllegalArgumentException("SKU must be set.") else uniqueSkus.add(x(sku))
                }
                if (client.d(g.a.a.a.q(client, skuType, uniqueSkus, listener), 30000L, g.a.a.a.a0(listener)) == null) {
                    listener.a(client.b(), null)
                }
            }
            deferred.L()
        }
    }

    suspend fun querySkuDetails() {
        // store the SKU details sorted by price, then refresh the purchases
        val skuDetailsResult: m_2? = SkuDetailsFetcher(activity, skuRequest).fetch()
        activity.skuDetailsList = if (skuDetailsResult != null && skuDetailsResult.b != null) skuDetailsResult.b.sortedWith(PriceComparator()) else null
        activity.skuDetailsList?.forEachIndexed { i, details -> log("SKU $i: ${details.a()}, ${details.b()}") }
        MainActivity.queryPurchases(activity)
    }
}
