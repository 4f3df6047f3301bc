/*
 * Turns the status of a purchase-token verification into the activity's isUserAllowed value and
 * stored preferences. On SUCCESS, entitlement comes from purchaseState. On ERROR, connectivity
 * decides whether the last stored entitlement is reused. While LOADING, allowFallback from the
 * constructor is shown. IDLE and null resources change nothing. The WAS_ENTITLED_ONCE value
 * written on each success is what the offline error path later reads back.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.resource.Resource
import app.resource.Status
import de.taldavo.esopledges.api.models.GApiResponse
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.core.main.MainActivity
import androidx.lifecycle.Observer

class TokenVerifyCallback(val activity: MainActivity, val allowFallback: Boolean) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    val resPayload = resource.data as GApiResponse?
                    val purchaseState = resPayload?.purchaseState ?: -1
                    // Worked cases: 0 and -1 are allowed, while 1 and 404 are denied.
                    val isAllowed = purchaseState != 1 && purchaseState != 404
                    if (!isAllowed) {
                        // Both notification prefs are only ever switched off here; an allowed
                        // result does not switch them back on.
                        activity.applicationContext.putPref("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", false)
                        activity.applicationContext.putPref("PREFS_NOTI_ACTIVE", false)
                    }
                    log("TOKEN VERIFICATION *SUCCESS*: ${resource.message}\npurchaseState == 0 ? ${purchaseState == 0})")
                    // This is overwritten on each success, so a denial also removes the offline
                    // fallback.
                    activity.putPref("WAS_ENTITLED_ONCE", isAllowed)
                    activity.viewModel.isUserAllowed.value = isAllowed
                }
                Status.ERROR -> {
                    log("TOKEN VERIFICATION ERROR: ${resource.message}\nDATA = ${resource.data}")
                    // An online error always denies access.
                    var isAllowed = false
                    // test if device is connected to the internet - if not return the value of previous verification
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                    // No active network counts as offline.
                    val isOnline: Boolean = activeNetwork?.isConnected == true
                    log("isOnline: $isOnline")
                    // offline: fall back to the result of the last successful verification
                    if (!isOnline) {
                        // The value defaults to false when no verification ever succeeded, and the
                        // cast assumes getPref returns a Boolean.
                        isAllowed = activity.getPref("WAS_ENTITLED_ONCE", false) as Boolean
                    }
                    activity.viewModel.isUserAllowed.value = isAllowed
                }
                Status.LOADING -> {
                    log("TOKEN VERIFICATION ___IN_PROGRESS___: ${resource.message}")
                    // allowFallback stands in until the verification finishes.
                    activity.viewModel.isUserAllowed.value = allowFallback
                }
                Status.IDLE -> {}
            }
        }
    }
}
