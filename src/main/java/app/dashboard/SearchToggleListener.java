/*
 * Search button handler that first simulates a click on the dashboard's buttonToday, then flips
 * the search field's visibility through toggleSearch.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import kotlin.reflect.KProperty;

public final class SearchToggleListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DashboardFragment dashboard = this.fragment;
        View view = dashboard.getView();
        // Requires the fragment's view to exist and contain buttonToday; if either is null,
        // performClick below throws NullPointerException.
        AppCompatButton buttonToday = (AppCompatButton) (view == null ? null : view.findViewById(R.id.buttonToday));
        buttonToday.performClick();
        View searchField = dashboard.getBinding().searchField;
        // A visible field is hidden and any other state shows it.
        dashboard.toggleSearch(searchField.getVisibility() != View.VISIBLE);
    }

    public SearchToggleListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;
}
