/*
 * Click listener that ignores the clicked view and forwards every click to the dashboard
 * fragment's openMelriRexList, so the fragment decides what opens.
 */
package app.dashboard;

import android.view.View;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class DashboardActionClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DashboardActionClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openMelriRexList();
    }
}
