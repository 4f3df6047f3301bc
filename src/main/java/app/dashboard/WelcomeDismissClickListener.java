/*
 * Dismisses the welcome screen. It stores a preference marking the welcome dialogue as shown,
 * clears the shared view model's showWelcome flag and navigates up out of the welcome destination.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.components.dashboard.WelcomeFragment;

public final class WelcomeDismissClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public WelcomeDismissClickListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment fragment = this.fragment;
        Context context = fragment.getBinding().getRoot().getContext();
        // Both flags are set before navigateUp, so they have already changed when the previous
        // destination resumes.
        AppUtils.putPref(context, "HAS_EVER_SHOWN_WELCOME_DIALOGUE", Boolean.TRUE);
        ((DashboardViewModel) fragment.viewModelLazy.getValue()).showWelcome = false;
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }
}
