/*
 * Restyles the dashboard each time the observed entitlement value changes. True wires the search
 * button to SearchToggleListener and applies the primary colour. False wires it to
 * SupporterLockClickListener, applies the creme colour and shows a locked helmet image. Both
 * branches set the same search listener, icon tints, helmet image and title colour, so each
 * emission fully overwrites the previous styling.
 */
package app.dashboard;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.ui.FragmentDashboardBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;
import kotlin.reflect.KProperty;

// Tints the dashboard controls depending on whether the user is entitled
public final class EntitlementObserver implements Observer {
    /**
     * The fragment whose binding and context are read on every change.
     */
    public final DashboardFragment dashboardFragment;

    public EntitlementObserver(final DashboardFragment dashboardFragment) {

        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onChanged(final Object entitled) {
        final DashboardFragment fragment = this.dashboardFragment;
        // A null context means the fragment is not attached to a host, so the change is ignored
        // and the views keep their previous styling.
        Context context = fragment.getContext();
        if (context != null) {
            // The raw Observer receives an Object, so this cast and its unboxing throw if a null
            // or non-Boolean value is posted.
            if ((Boolean) entitled) {
                final ImageView searchButton = fragment.getBinding().searchButton;
                searchButton.setOnClickListener(new SearchToggleListener(fragment));
                searchButton.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                final FragmentDashboardBinding binding = fragment.getBinding();
                binding.primaryIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                binding.secondaryIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                binding.helmetIcon.setImageResource(R.drawable.helmet_one);
                binding.monsterSetsTitleViewDashboard.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                final ImageView searchButton = fragment.getBinding().searchButton;
                searchButton.setOnClickListener(new SupporterLockClickListener(context, fragment));
                searchButton.setImageTintList(ContextCompat.getColorStateList(context, R.color.creme));
                final FragmentDashboardBinding binding = fragment.getBinding();
                binding.primaryIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.creme));
                binding.secondaryIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.creme));
                binding.helmetIcon.setImageResource(R.drawable.helmet_locked_two);
                binding.monsterSetsTitleViewDashboard.setTextColor(ContextCompat.getColor(context, R.color.creme));
            }
        }
    }
}
