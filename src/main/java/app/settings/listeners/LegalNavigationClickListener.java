/*
 * Navigates from the settings fragment to the legal screen on click, using the navigation graph
 * action that links the two destinations.
 */
package app.settings.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LegalNavigationClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LegalNavigationClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        SettingsFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // ActionOnlyNavDirections carries just the action id with an empty argument bundle, so the
        // legal destination receives no arguments.
        ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_settingsFragment_to_legalFragment);
        Intrinsics.checkParameterIsNotNull(this_, "$this$findNavController");
        // Finds the controller of the NavHost that contains this fragment; navigate then resolves
        // the action against the controller's current destination.
        NavController navController = NavHostFragment.findNavController(this_);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
        navController.navigate(action);
    }

}
