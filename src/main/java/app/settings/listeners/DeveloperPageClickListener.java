/*
 * Opens the developer's page in the store on click. It first tries the store app's market
 * developer URI with a fixed id and, when no activity handles that scheme, uses the matching Play
 * Store web URL.
 */
package app.settings.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DeveloperPageClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DeveloperPageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        SettingsFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String appDeveloperId = "Example+Developer";
        // Only ActivityNotFoundException, raised when nothing resolves the market URI, switches to
        // the web link.
        try {
            this_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("market://developer?id=", appDeveloperId))));
        } catch (ActivityNotFoundException exception) {
            // No store app installed: open the web page instead
            this_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/developer?id=", appDeveloperId))));
        }
    }

}
