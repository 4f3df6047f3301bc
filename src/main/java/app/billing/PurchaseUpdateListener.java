package app.billing;

import com.android.billingclient.api.Purchase;

import d.a.a.m_2;
import d.a.g0;
import d.a.y;

import de.taldavo.esopledges.core.main.MainActivity;
import de.taldavo.esopledges.shared.utils.AppUtils;

import g.a.a.a.j_2;

import i.s.c.h_2;

import java.util.List;

public final class PurchaseUpdateListener {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onPurchasesUpdated(j_2 billingResult, List<Purchase> list) {
        h_2.e(this.activity, "this$0");
        h_2.e(billingResult, "billingResult");
        // The response code and debug message are stored on the activity before branching, so it
        // keeps the last result even on error.
        this.activity.billingResponseCode = billingResult.a;
        String str = billingResult.b;
        h_2.d(str, "billingResult.debugMessage");
        this.activity.debugMessage = str;
        AppUtils.log("IAB: onPurchasesUpdated listener");
        int responseCode = this.activity.billingResponseCode;
        // A null purchase list with response code 0 is treated as success with nothing to handle;
        // no error is shown.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                h_2.d(purchase, "purchase");
                AppUtils.log("IAB: handlePurchase");
                // Only completed purchases that are not yet acknowledged are handled
                if (purchase.a() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    y dispatcher = g0.a;
                    // Each qualifying purchase is handled in its own coroutine, so this loop
                    // returns without waiting for acknowledgement.
                    g.b.a.b.a.h0(g.b.a.b.a.a(m_2.b), null, null, new HandlePurchaseCoroutine(purchase, this.activity, null), 3, null);
                }
            }
        } else if (responseCode == 1) {
            this.activity.showBillingError(responseCode);
            AppUtils.log("IAB: ERROR CANCEL");
        } else {
            this.activity.showBillingError(responseCode);
            AppUtils.log(h_2.i("IAB: ERROR ELSE -> ", this.activity.billingResponseCode));
        }
    }
}
