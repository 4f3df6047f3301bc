/*
 * Advances the dashboard by one day. It increments the view model's page, shows or hides the next
 * button, smoothly scrolls the pledge recycler to the new page, and shows the previous button when
 * the fragment allows going back.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.FragmentDashboardBinding;
import de.taldavo.esopledges.shared.utils.HtmlKt;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class NextPageClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final AppCompatButton nextButton;
    public final FragmentDashboardBinding binding;

    public NextPageClickListener(DashboardFragment fragment, AppCompatButton appCompatButton, FragmentDashboardBinding dashboardBinding) {
        this.fragment = fragment;
        this.nextButton = appCompatButton;
        this.binding = dashboardBinding;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        AppCompatButton nextButton = this.nextButton;
        FragmentDashboardBinding binding = this.binding;
        // The page is incremented before the checks below, so they test the new value.
        fragment.getViewModel().page++;
        // Hide the next button on the last page.
        if (fragment.getViewModel().page == fragment.getDayCount() - 1) {
            HtmlKt.hide(nextButton);
        } else {
            HtmlKt.show(nextButton);
        }
        binding.pledgeRecycler.smoothScrollToPosition(fragment.getViewModel().page);
        // The previous button is only ever shown here and is never hidden.
        if (fragment.canGoPrevious()) {
            AppCompatButton buttonPrev = binding.buttonPrev;
            HtmlKt.show(buttonPrev);
        }
    }
}
