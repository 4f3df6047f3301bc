/*
 * Handles a tap on a purchase control by starting an in-app purchase for the SKU held in skuRef,
 * doing inline the same steps as the billing client's own launch of a purchase flow. It checks
 * that the fragment is attached and hosted by MainActivity, wraps the single SkuDetails in a list,
 * fills a BillingFlowParams and takes MainActivity's billing client as a BillingClientImpl.
 * Depending on the client's readiness and capability flags, it either reports a failure result
 * straight to the client's purchasesUpdatedListener or builds an extras Bundle and a Callable that
 * fetches a buy bundle. That Callable runs through clientImpl.d with a 5000 ms limit. A zero
 * response code starts ProxyBillingActivity with the returned PendingIntent, and every other
 * outcome goes to purchasesUpdatedListener with a null purchase list.
 */
package app.settings.listeners

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import de.taldavo.esopledges.shared.utils.isAttached
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import de.taldavo.esopledges.components.settings.SettingsFragment
import de.taldavo.esopledges.core.main.MainActivity
import g.a.a.a.h0
import g.a.a.a.i0
import g.a.a.a.n
import g.a.a.a.v
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import de.taldavo.esopledges.shared.utils.log as debug

/**
 * skuRef is read when the click happens, not when the listener is built, so the SKU details can be
 * filled in after the listener is attached; while its element is null, a click does nothing.
 */
class PurchaseClickListener (private val settingsFragment: SettingsFragment, private val skuRef: Ref.ObjectRef<SkuDetails?>) : View.OnClickListener {

    override fun onClick (view: View?) {
        // The body runs only when the fragment's isAttached is non-null.
        settingsFragment.isAttached?.let {
            if (settingsFragment.activity != null && skuRef.element != null) {
                val activity = settingsFragment.activity
                // Only MainActivity exposes billingClient, so with any other host activity the
                // click ends without a result being sent to any listener.
                if (activity !is MainActivity) {
                    return
                }

                var skuName: String?
                val details = skuRef.element
                // The ref's element is read into a local so that the null check and the later uses
                // see the same SkuDetails.
                if (details != null) {
                    skuName = details.sku
                    debug("Launching purchase flow -> SKU = $skuName")

                    debug("IAB: launchPurchaseFlow: " + "SKU-DETAIL = " + details.sku + ", " + details.price)

                    // A one-element list follows the multi-SKU form of the billing flow, and the
                    // checks below run against it.
                    val skus = ArrayList<SkuDetails>()
                    skus.add(details)

                    if (skus.isEmpty()) {
                        throw IllegalArgumentException("SkuDetails must be provided.")
                    }

                    for (i in 0 until skus.size) {
                        if (skus[i] == null) {
                            throw IllegalArgumentException("SKU cannot be null.")
                        }
                    }

                    // With more than one SKU, every SKU must share the type and e() value of the
                    // first; a one-element list, as built here, skips these checks.
                    if (skus.size > 1) {
                        val skuDetails = skus[0]
                        val skuType = skuDetails.type
                        for (i in skus.indices) {
                            if (skuType != skus[i].type) {
                                throw IllegalArgumentException("SKUs should have the same type.")
                            }
                        }
                        val packageName = skuDetails.e()
                        for (i in skus.indices) {
                            if (packageName != skus[i].e()) {
                                throw IllegalArgumentException("All SKUs must have the same package name.")
                            }
                        }
                    }

                    // The fields are set directly. params.a is true only when the first SKU's e()
                    // string is non-empty, and g holds the SKU list. The rest stay null, zero or
                    // false, so the later checks on c, b, e, d, f and h take their default branch.
                    val params = BillingFlowParams()
                    params.a = !skus[0].e().isEmpty()
                    params.b = null
                    params.e = null
                    params.c = null
                    params.d = null
                    params.f = 0
                    params.g = skus
                    params.h = false
                    // A null billingClient ends the click silently.
                    val billingClient = activity.billingClient
                    if (billingClient != null) {
                        // -------------------------------- launchBillingFlow() --------------------------------------
                        val clientImpl = billingClient as BillingClientImpl
                        var billingResult: BillingResult
                        // When the client is not ready, v.l is reported to
                        // purchasesUpdatedListener at the end of this block, and no intent is
                        // built.
                        if (!clientImpl.isReady) {
                            billingResult = v.l
                        } else {
                            val skuList = ArrayList<SkuDetails>()
                            skuList.addAll(params.g)
                            val firstSku = skuList[0]
                            val itemType = firstSku.type
                            // These checks run in order and the first failing one picks the
                            // result: a "subs" item needs clientImpl.i, a non-null params.c needs
                            // j, any extra parameter needs l, and more than one SKU needs o. Each
                            // failing case logs a line and falls through to the report at the end.
                            if (itemType == "subs" && !clientImpl.i) {
                                g.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support subscriptions.")
                                billingResult = v.n
                            } else if (params.c != null && !clientImpl.j) {
                                g.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support subscriptions update.")
                                billingResult = v.o
                            } else if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a) && !clientImpl.l) {
                                g.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support extra params for buy intent.")
                                billingResult = v.g
                            } else {
                                if (skuList.size > 1 && !clientImpl.o) {
                                    g.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support multi-item purchases.")
                                    billingResult = v.p
                                } else {
                                    // skuNames joins each SkuDetails' toString() with ", ", so two
                                    // items give "A, B"; it appears only in log lines.
                                    var skuNames: String? = ""
                                    for (index in skuList.indices) {
                                        skuNames = skuNames + skuList[index].toString()
                                        if (index < skuList.size - 1) {
                                            skuNames = "$skuNames, "
                                        }
                                    }

                                    g.b.a.a.a.a.a.a("BillingClient", "Constructing buy intent for $skuNames, item type: $itemType")
                                    val buyIntentCallable: Callable<*>
                                    // The Callable has three forms: h0 when clientImpl.l is set,
                                    // i0 when params.c is non-null, and n otherwise. Only h0
                                    // receives the extras Bundle and a chosen API version.
                                    if (clientImpl.l) {
                                        var apiV9Supported = clientImpl.m
                                        val pendingPurchasesEnabled = clientImpl.q
                                        val libraryVersion = clientImpl.b
                                        // Each key is added only when its source value is
                                        // non-empty, non-zero or true, so an absent option leaves
                                        // no key in the Bundle at all.
                                        val extraParams = Bundle()
                                        extraParams.putString("playBillingLibraryVersion", libraryVersion)
                                        if (params.f != 0) {
                                            extraParams.putInt("prorationMode", params.f)
                                        }

                                        if (!TextUtils.isEmpty(params.b)) {
                                            extraParams.putString("accountId", params.b)
                                        }

                                        if (!TextUtils.isEmpty(params.e)) {
                                            extraParams.putString("obfuscatedProfileId", params.e)
                                        }

                                        if (params.h) {
                                            extraParams.putBoolean("vr", true)
                                        }

                                        if (!TextUtils.isEmpty(params.c)) {
                                            extraParams.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(params.c)))
                                        }

                                        if (!TextUtils.isEmpty(params.d)) {
                                            extraParams.putString("oldSkuPurchaseToken", params.d)
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null)
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsSessionData", null)
                                        }

                                        // enablePendingPurchases is added only when both
                                        // clientImpl.m and clientImpl.q are true.
                                        if (apiV9Supported && pendingPurchasesEnabled) {
                                            extraParams.putBoolean("enablePendingPurchases", true)
                                        }

                                        val skuDetailsTokens = ArrayList<String>()
                                        val offerIdTokens = ArrayList<String>()
                                        val offerIds = ArrayList<String>()
                                        val offerTypes = ArrayList<Int>()
                                        var isPersonalizedOfferForTokenPresent = false
                                        var isPersonalizedOffersForOfferIdPresent = false
                                        var isOfferPresent = 0
                                        // Each SKU's original JSON is parsed for skuDetailsToken,
                                        // offer_id_token, offer_id and offer_type. The three offer
                                        // lists get one entry per SKU, an empty string or 0 when
                                        // the value is missing, so their positions line up with
                                        // the SKU list. skuDetailsTokens keeps only non-empty
                                        // tokens.
                                        for (i in skus.indices) {
                                            val skuDetails1 = skus[i]
                                            if (!JSONObject(skuDetails1.originalJson).optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(JSONObject(skuDetails1.originalJson).optString("skuDetailsToken"))
                                            }

                                            var offerIdToken = ""
                                            try {
                                                offerIdToken = JSONObject(skuDetails1.originalJson).optString("offer_id_token")
                                            } catch (ignored: JSONException) {
                                            }

                                            val offerId = JSONObject(skuDetails1.originalJson).optString("offer_id")
                                            val offerType = JSONObject(skuDetails1.originalJson).optInt("offer_type")
                                            offerIdTokens.add(offerIdToken)
                                            // The flags are OR-ed across SKUs, so one SKU with a
                                            // value is enough to send the whole list; for example,
                                            // offer types [0, 2] set isOfferPresent to 1, and both
                                            // entries are sent.
                                            isPersonalizedOfferForTokenPresent = isPersonalizedOfferForTokenPresent or !TextUtils.isEmpty(offerIdToken)
                                            offerIds.add(offerId)
                                            isPersonalizedOffersForOfferIdPresent = isPersonalizedOffersForOfferIdPresent or !TextUtils.isEmpty(offerId)
                                            offerTypes.add(offerType)
                                            isOfferPresent = isOfferPresent or if (offerType != 0) 1 else 0
                                        }

                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                        }

                                        // When any offer_id_token is present but clientImpl.o is
                                        // false, v.h is reported and the click ends before any buy
                                        // bundle is requested.
                                        if (isPersonalizedOfferForTokenPresent) {
                                            if (!clientImpl.o) {
                                                clientImpl.purchasesUpdatedListener.onPurchasesUpdated(v.h, null)
                                                return
                                            }

                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                        }

                                        if (isPersonalizedOffersForOfferIdPresent) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                                        }

                                        if (isOfferPresent != 0) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                                        }

                                        var hasSkuPackageName = false
                                        // hasSkuPackageName records whether skuPackageName was
                                        // added, and the API version choice below depends on it.
                                        if (!TextUtils.isEmpty(firstSku.e())) {
                                            extraParams.putString("skuPackageName", firstSku.e())
                                            hasSkuPackageName = true
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null)
                                        }

                                        // Only the first SKU is handed to the Callable directly;
                                        // the others go by sku name under additionalSkus, so three
                                        // SKUs give a two-element list taken from index 1 on.
                                        if (skuList.size > 1) {
                                            val additionalSkusList = ArrayList<String>(skuList.size - 1)
                                            var index: Int = 1
                                            while (index < skuList.size) {
                                                additionalSkusList.add(skuList[index].sku)
                                                ++index
                                            }

                                            extraParams.putStringArrayList("additionalSkus", additionalSkusList)
                                        }

                                        // When the host activity was started with a PROXY_PACKAGE
                                        // extra, that package name and its installed versionName
                                        // are passed on. If the package is not installed, the
                                        // version is the literal "package not found".
                                        if (!TextUtils.isEmpty(activity.intent.getStringExtra("PROXY_PACKAGE"))) {
                                            val proxyPackageName = activity.intent.getStringExtra("PROXY_PACKAGE")
                                            extraParams.putString("proxyPackage", proxyPackageName)

                                            var proxyPackageVersion: String?
                                            try {
                                                proxyPackageVersion = clientImpl.e.packageManager.getPackageInfo(proxyPackageName, 0).versionName
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                proxyPackageVersion = "package not found"
                                            }

                                            extraParams.putString("proxyPackageVersion", proxyPackageVersion)
                                        }
                                        // The first true case picks the version: 15 when
                                        // clientImpl.p is set and skuPackageName was added, else 9
                                        // when clientImpl.m is set, else 7 when params.h is true,
                                        // else 6. With the defaults above, p false and m false,
                                        // the result is 6.
                                        val apiVersion: Int
                                        if (clientImpl.p && hasSkuPackageName) {
                                            apiVersion = 15
                                        } else if (apiV9Supported) {
                                            apiVersion = 9
                                        } else if (params.h) {
                                            apiVersion = 7
                                        } else {
                                            apiVersion = 6
                                        }
                                        buyIntentCallable = h0(clientImpl, apiVersion, firstSku, itemType, params, extraParams)
                                    } else if (params.c != null) {
                                        buyIntentCallable = i0(clientImpl, params, firstSku)
                                    } else {
                                        buyIntentCallable = n(clientImpl, firstSku, itemType)
                                    }

                                    // The returned future is awaited for at most 5000 ms on the
                                    // thread that runs onClick, which is the UI thread, so the tap
                                    // blocks until the bundle arrives or the wait ends.
                                    val future = clientImpl.d(buyIntentCallable, 5000L, null)
                                    var buyBundle: Bundle?
                                    var debugMessage: String?
                                    try {
                                        buyBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                        val responseCode = g.b.a.a.a.a.a.d(buyBundle, "BillingClient")
                                        debugMessage = g.b.a.a.a.a.a.e(buyBundle, "BillingClient")
                                        // A non-zero code read from the bundle becomes a
                                        // BillingResult carrying the bundle's debug message, and
                                        // it is sent to purchasesUpdatedListener with no
                                        // purchases.
                                        if (responseCode != 0) {
                                            g.b.a.a.a.a.a.b("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                            val errorResult = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
                                            clientImpl.purchasesUpdatedListener.onPurchasesUpdated(errorResult, null)
                                        } else {
                                            // A zero code starts ProxyBillingActivity with the
                                            // PendingIntent stored under the bundle's BUY_INTENT
                                            // key; on this path the method sends nothing to
                                            // purchasesUpdatedListener.
                                            val intent = Intent(
                                                activity,
                                                ProxyBillingActivity::class.java
                                            )
                                            intent.putExtra("BUY_INTENT", buyBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                            activity.startActivity(intent)
                                            val okResult = v.k
                                        }
                                        return
                                    } catch (e: CancellationException) {
                                    } catch (e: TimeoutException) {
                                    } catch (e: Exception) {
                                        // Any other exception from the wait or from reading the
                                        // bundle is logged and reported as v.l.
                                        g.b.a.a.a.a.a.b(
                                            "BillingClient",
                                            "Exception while launching billing flow: ; for sku: $skuNames; try to reconnect"
                                        )
                                        clientImpl.purchasesUpdatedListener.onPurchasesUpdated(v.l, null)
                                        return
                                    }

                                    // A cancelled or timed-out wait leaves the try without
                                    // returning and lands here, where both cases are logged as a
                                    // time out and reported as v.m.
                                    g.b.a.a.a.a.a.b("BillingClient", "Time out while launching billing flow: ; for sku: $skuNames; try to reconnect")
                                    clientImpl.purchasesUpdatedListener.onPurchasesUpdated(v.m, null)
                                    return
                                }
                            }
                        }
                        // Only the not-ready and unsupported-capability branches reach this line,
                        // and each of them sets billingResult first; every path that builds a buy
                        // intent returns earlier.
                        clientImpl.purchasesUpdatedListener.onPurchasesUpdated(billingResult, null)
                    }
                }
            }
        }
    }
}
