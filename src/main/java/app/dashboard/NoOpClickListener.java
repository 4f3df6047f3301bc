/*
 * Shared stateless click handler whose onClick does nothing; the single INSTANCE gives a view a
 * listener with no effect.
 */
package app.dashboard;

import android.view.View;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import kotlin.reflect.KProperty;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
    }
}
