package app.melrirex.dialogs;

import android.view.View;

/**
 * Apply button of the bonus filter dialog; it marks the dialog applied before dismissing so the
 * dismiss path does not reset the choice.
 */
public final class FilterApplyClickListener implements View.OnClickListener {
    public final BonusFilterDialog filterDialog;

    public FilterApplyClickListener(BonusFilterDialog bonusFilterDialog) {
        this.filterDialog = bonusFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        BonusFilterDialog bonusFilterDialog = this.filterDialog;
        i.s.c.h_2.e(bonusFilterDialog, "this$0");
        SetBonusFilter selectedFilter = bonusFilterDialog.selectedFilter;
        // NONE is not passed on, so a press with nothing picked just closes the dialog.
        if (selectedFilter != SetBonusFilter.NONE) {
            bonusFilterDialog.onApplyFilter.i(selectedFilter);
        }
        // Must be set before dismiss, since the dismiss handling checks this flag.
        bonusFilterDialog.applied = true;
        bonusFilterDialog.dismiss();
    }
}
