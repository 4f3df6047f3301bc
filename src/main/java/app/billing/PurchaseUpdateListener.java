/*
 * Receives purchase updates from the billing client and routes them through the main activity.
 * Each callback first records the response code and debug message on the activity, then branches
 * on that code. Code 0 with a non-null list walks the purchases. Code 1 and every other case show
 * a billing error through the activity and log it. Each purchase that passes the state and
 * acknowledgement check gets its own coroutine on the main dispatcher, so handling runs after this
 * method returns.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import de.taldavo.esopledges.core.main.MainActivity;
import de.taldavo.esopledges.shared.utils.AppUtils;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // These are written before any branch, so the activity keeps the latest code and message
        // even when the update is an error.
        this.activity.billingResponseCode = billingResult.getResponseCode();
        String str = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(str, "billingResult.debugMessage");
        this.activity.debugMessage = str;
        AppUtils.log("IAB: onPurchasesUpdated listener");
        int responseCode = this.activity.billingResponseCode;
        // Code 0 with a null list skips this branch and falls through to the final else, which
        // shows an error for code 0.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                AppUtils.log("IAB: handlePurchase");
                // Only completed purchases that are not yet acknowledged are handled
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // A fresh scope is built for each purchase, so two eligible purchases in one
                    // update start two independent coroutines with no shared parent job.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HandlePurchaseCoroutine(purchase, this.activity).handlePurchase(continuation));
                }
            }
        } else if (responseCode == 1) {
            this.activity.showBillingError(responseCode);
            AppUtils.log("IAB: ERROR CANCEL");
        } else {
            this.activity.showBillingError(responseCode);
            AppUtils.log(Intrinsics.stringPlus("IAB: ERROR ELSE -> ", this.activity.billingResponseCode));
        }
    }
}
