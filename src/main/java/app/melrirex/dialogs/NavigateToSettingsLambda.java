/*
 * Zero-argument callback that navigates from the given list fragment to settings. It passes
 * comingFromDashBoard as false instead of the action's default of true.
 */
package app.melrirex.dialogs;

import androidx.navigation.fragment.NavHostFragment;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Method to navigate to the settings of the app.
 */
public final class NavigateToSettingsLambda extends Lambda<Unit> implements Function0<Unit> {
    public final MelriRexListFragment fragment;

    public NavigateToSettingsLambda(MelriRexListFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        ActionMelrirexListToSettings action = new ActionMelrirexListToSettings(false);
        NavHostFragment.findNavController(fragment).navigate(action);
        return Unit.INSTANCE;
    }
}
