/*
 * Click handler that sends every click to its dashboard fragment's openMelriRexList and ignores
 * which view was clicked.
 */
package app.dashboard;

import android.view.View;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import kotlin.reflect.KProperty;

public final class DashboardClickListener implements View.OnClickListener {
    public DashboardClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View it) {
        DashboardFragment dashboard = this.fragment;
        dashboard.openMelriRexList();
    }
}
