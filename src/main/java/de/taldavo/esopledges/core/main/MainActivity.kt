/*
 * Connects this activity to Play Billing on each resume, queries product details once setup
 * succeeds, and mirrors stored purchases into preferences. onResume resets the loading flag and
 * the cached details, builds the client and PurchaseUpdateListener when either is missing, then
 * opens the connection. A successful setup records the response code and starts a coroutine that
 * runs QuerySkuDetailsCoroutine. queryPurchases writes ACTIVE_SKU and hands each purchase token to
 * the view model for verification, with TokenVerifyCallback observing the result. showBillingError
 * turns a response code plus debugMessage into a toast.
 */
package de.taldavo.esopledges.core.main

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.billing.PledgesViewModel
import app.billing.ProductIds
import app.billing.PurchaseUpdateListener
import app.billing.QuerySkuDetailsCoroutine
import app.billing.TokenVerifyCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.shared.utils.toast
import de.taldavo.esopledges.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {


    companion object {
        const val DEFAULT_CODE = 0
        @JvmStatic
        fun queryPurchases(activity: MainActivity) {
            // A null client gives a null result, which isNullOrEmpty treats as empty, so the SKU
            // is cleared just as when nothing was bought.
            val purchasesResult = activity.billingClient?.queryPurchases(BillingClient.SkuType.INAPP)
            log("***PURCHASES***\n")
            if (purchasesResult?.purchasesList.isNullOrEmpty()) {
                    activity.putPref("ACTIVE_SKU", "") // löscht evtl. vorhandene SKU
                    // Only this branch resets loading directly; the purchase branch leaves it
                    // untouched here.
                    activity.viewModel.loading.value = false
            }else{
                log("_________NUMBER OF PURCHASES: " +                     (purchasesResult?.purchasesList?.size ?: -1))
                var i=0
                val purchasesList = purchasesResult?.purchasesList
                if(purchasesList != null) {
                    for (purchase in purchasesList) {
                        // The preference is read again on every pass, and each callback gets the
                        // value current at that moment.
                        val isEntitledOnceBefore = activity.getPref("WAS_ENTITLED_ONCE", false) as Boolean
                        // Each token gets its own observation, tied to the activity's lifecycle.
                        activity.viewModel.verifyToken(purchase.purchaseToken)
                                .observe(activity, TokenVerifyCallback(activity, isEntitledOnceBefore))
                        log("QUERY_saving abo to prefs: purchase.sku")
                        // The key is overwritten on every pass, so with purchases [a, b]
                        // ACTIVE_SKU ends up holding b's sku.
                        activity.putPref("ACTIVE_SKU", purchase.sku)
                        log("" +
                                "PURCHASES_INDEX: " + i + "\n" +
                                "SKU: " + purchase.sku + "\n" +
                                "STATE: " + purchase.purchaseState + "\n" +
                                "STATE==PURCHASED: " + (purchase.purchaseState == 1) + "\n" +
                                "STATE==PENDING: " + (purchase.purchaseState == 2) + "\n" +
                                "STATE==UNSPECIFIED_STATE: " + (purchase.purchaseState == 0) + "\n" +
                                "PUR.TIME: " + purchase.purchaseTime + " = " + purchase.purchaseTime + "\n" +
                                "TOKEN: " + purchase.purchaseToken + "\n" +
                                "isRenewing: " + purchase.isAutoRenewing + "\n" +
                                "account: " + purchase.accountIdentifiers + "\n")
                        i++
                    }
                }

            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Starts loading as true only for users entitled before, so they stay in the loading state
        // until billing resolves.
        viewModel.loading.value = getPref("WAS_ENTITLED_ONCE", false) as Boolean // reset loading state
        // Dropped so that details from the new connection's query replace any left from before.
        skuDetailsList = null
        // initBillingClient builds the client only if it is null, but it always makes a new
        // listener.
        if (billingClient == null || billingStateListener == null) initBillingClient()
        if (billingClient != null) startBillingConnection()
    }



    var skuDetailsList: List<SkuDetails>? = null
    val viewModel: PledgesViewModel by viewModel()
    @JvmField
    var billingResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
    @JvmField
    var debugMessage = ""
    var billingStateListener: PurchaseUpdateListener? = null
    var billingClient: BillingClient? = null

    /**
     * Instantiates the BillingClient.
     */
    private fun initBillingClient() {
        log("IAB: initBillingClient")
        billingStateListener = PurchaseUpdateListener(this)
        // The listener given here receives purchase updates for this client for as long as the
        // client exists.
        if (billingClient == null) billingClient = BillingClient.newBuilder(
                this).enablePendingPurchases().setListener(billingStateListener!!).build()
    }
    /**
     * Starts the billing connection.
     * This opens up a connection between the client and the Play Store, making all of its API methods available.
     */
    fun startBillingConnection() {
        log("IAB: establishConnection")
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects recursively only while a network is active and the client still
                // exists, so an offline device does not loop on startConnection.
                if (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).let {
                            (it as ConnectivityManager).activeNetworkInfo?.isConnected == true &&
                                    billingClient != null
                        }) startBillingConnection() // restart connection when we get disconnected ... but only if we are connected to network
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingResponseCode = billingResult.responseCode
                log("billingResult.responseCode (0 == OK) = $billingResponseCode")
                // Products are queried only on OK; any other code stays in billingResponseCode
                // with no query made.
                if (billingResponseCode == 0) {
                    log("IAB: querySkuDetails")
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(ProductIds.SKU_LIST).setType(BillingClient.SkuType.INAPP)
                    // the SKU query is a suspend call, so it runs in a coroutine
                    CoroutineScope(Dispatchers.Main).launch {
                        QuerySkuDetailsCoroutine(this@MainActivity, params.build()).querySkuDetails()
                    }

                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    fun showBillingError(err: Int?) {
        // A null err passes this check, falls to the "Fehler" branch and prints as "-". An err of
        // 0 shows nothing.
        if (err != 0) {
            // Codes without a branch, such as 6, map to the generic "Fehler".
            val reason = when(err) {
                0 -> "Kein Fehler - OK"
                1 -> "Abbruch durch Benutzer"
                2 -> "Service nicht verfügbar"
                3 -> "Abrechnung nicht verfügbar"
                4 -> "Item nicht verfügbar"
                5 -> "Interner Fehler"
                7 -> "Bereits erworben"
                8 -> "Item nicht erworben"
                -1 -> "Verbindung getrennt"
                -2 -> "Abrechnung nicht unterstützt"
                -3 -> "Timeout"
                else -> "Fehler"
            }
            // Example: err 7 with an empty debugMessage gives "7 - Bereits erworben". With
            // debugMessage "x" it gives "7 - x - Bereits erworben".
            val s = "" + (err ?: "-") + (if(debugMessage.length > 0) " - " + debugMessage else "") + (if(reason.length > 0) " - " + reason else "")
            log("debugMsg = $debugMessage")
            log("reason = $reason")
            // The final argument 1 is passed through to toast.
            toast(s, 1)
        }
    }
}
