/*
 * Navigates from the dashboard to the settings destination through the fragment's NavController,
 * passing true to the ToSettingsAction directions.
 */
package app.dashboard;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class OpenNavigationClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public OpenNavigationClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ToSettingsAction directions = new ToSettingsAction(true);
        // findNavController walks up from the fragment to its NavHost, so the fragment has to be
        // attached inside one when the click arrives.
        NavController controller = NavHostFragment.findNavController(this.fragment);
        controller.navigate(directions);
    }
}
