/*
 * Opens the app's store listing on click. It builds a market details URI from a fixed package name
 * and starts a view intent. If no installed activity can handle that scheme, it retries with the
 * matching Play Store web URL, which a browser can open.
 */
package app.settings.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class AppStorePageClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public AppStorePageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        SettingsFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String packageName = "de.taldavo.esopledges";
        // startActivity throws ActivityNotFoundException when nothing resolves the market URI, and
        // only that exception switches to the web link.
        try {
            this_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName))));
        } catch (ActivityNotFoundException exception) {
            // No store app installed: open the web page instead
            this_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
        }

    }

}
