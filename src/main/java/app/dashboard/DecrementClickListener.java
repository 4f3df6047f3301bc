/*
 * Steps the dashboard's pledge pager back by one. The click lowers the page counter held in the
 * fragment's view model. That new value then sets this button's visibility, the recycler's scroll
 * target and whether the next button appears.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.FragmentDashboardBinding;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;
import kotlin.reflect.KProperty;
import de.taldavo.esopledges.shared.utils.HtmlKt;

public final class DecrementClickListener implements View.OnClickListener {
    public final DashboardFragment dashboardFragment;
    public final AppCompatButton button;
    public final FragmentDashboardBinding binding;

    public DecrementClickListener(
            final DashboardFragment dashboardFragment,
            final AppCompatButton button,
            final FragmentDashboardBinding binding
    ) {

        this.dashboardFragment = dashboardFragment;
        this.button = button;
        this.binding = binding;
    }

    // Moves back one position; the button hides itself at the first position
    @Override
    public final void onClick(final View it) {
        final DashboardFragment fragment = this.dashboardFragment;
        final AppCompatButton button = this.button;
        final FragmentDashboardBinding binding = this.binding;
        // The decrement comes first so every later step reads the new page; from page 1 this gives
        // 0, which hides the button.
        --fragment.getViewModel().page;
        if (fragment.getViewModel().page == 0) {
            HtmlKt.hide(button);
        } else {
            HtmlKt.show(button);
        }
        binding.pledgeRecycler.smoothScrollToPosition(fragment.getViewModel().page);
        // This only ever shows the next button and never hides it; after moving back, canGoNext
        // decides whether forward is possible again.
        if (fragment.canGoNext()) {
            final AppCompatButton buttonNext = binding.buttonNext;
            HtmlKt.show(buttonNext);
        }
    }
}
