/*
 * Shows the supporter-lock toast when a locked control is clicked; BoughtStateObserver attaches it
 * to the notification time view while nothing is bought, in place of the time-picker listener.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LockToastClickListener implements View.OnClickListener {
    public final Context context;
    public final SettingsFragment fragment;

    public LockToastClickListener(Context context, final SettingsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        final SettingsFragment fragment = this.fragment;
        // Both captured references are checked on each click, so a null passed to the constructor
        // fails here rather than at construction.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String string = fragment.getString(R.string.supporter_lock_toast);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.supporter_lock_toast)");
        AppUtils.toast(context, string);

    }

}
