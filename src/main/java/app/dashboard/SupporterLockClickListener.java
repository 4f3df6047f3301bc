/*
 * Click handler for the supporter lock. Its only action is to show the fragment's
 * supporter_lock_toast string through AppUtils.toast. The string is read from the fragment, but
 * the toast uses the context passed into the constructor.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class SupporterLockClickListener implements View.OnClickListener {
    public final Context context;
    public final DashboardFragment fragment;

    public SupporterLockClickListener(Context context, DashboardFragment dashboardFragment) {
        this.context = context;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        String message = this.fragment.getString(R.string.supporter_lock_toast);
        AppUtils.toast(this.context, message);
    }
}
