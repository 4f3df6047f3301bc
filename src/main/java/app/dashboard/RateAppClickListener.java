package app.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public RateAppClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // A detached fragment has no context, so in that case the click is ignored.
        if (context != null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Intrinsics.stringPlus("market://details?id=", "de.taldavo.esopledges"))));
            } catch (ActivityNotFoundException e) {
                // No store app installed: open the store page in a browser.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=",
                        "de.taldavo.esopledges"))));
            }
        }
    }
}
