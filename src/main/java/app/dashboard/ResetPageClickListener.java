/*
 * Jumps the dashboard back to page 1. It smoothly scrolls the pledge recycler there and shows the
 * previous and next buttons when the fragment allows each direction.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.FragmentDashboardBinding;
import de.taldavo.esopledges.shared.utils.HtmlKt;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class ResetPageClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final FragmentDashboardBinding binding;

    public ResetPageClickListener(DashboardFragment fragment, FragmentDashboardBinding dashboardBinding) {
        this.fragment = fragment;
        this.binding = dashboardBinding;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        FragmentDashboardBinding binding = this.binding;
        // The page is set before the checks below, so canGoPrevious and canGoNext judge the reset
        // position. Neither button is hidden here, so a button that is already visible stays
        // visible.
        fragment.getViewModel().page = 1;
        binding.pledgeRecycler.smoothScrollToPosition(fragment.getViewModel().page);
        if (fragment.canGoPrevious()) {
            AppCompatButton buttonPrev = binding.buttonPrev;
            HtmlKt.show(buttonPrev);
        }
        if (fragment.canGoNext()) {
            AppCompatButton buttonNext = binding.buttonNext;
            HtmlKt.show(buttonNext);
        }
    }
}
