/*
 * Handles the bonus dialog's apply button: reports the selected filter, marks the dialog as
 * applied and closes it.
 */
package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final BonusFilterDialog filterDialog;

    public FilterApplyClickListener(BonusFilterDialog bonusFilterDialog) {
        this.filterDialog = bonusFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        BonusFilterDialog bonusFilterDialog = this.filterDialog;
        Intrinsics.checkNotNullParameter(bonusFilterDialog, "this$0");
        SetBonusFilter selectedFilter = bonusFilterDialog.selectedFilter;
        // With no radio chosen, or a text that matched no bonus, nothing is sent.
        if (selectedFilter != SetBonusFilter.NONE) {
            bonusFilterDialog.onApplyFilter.invoke(selectedFilter);
        }
        // applied must be set before dismiss, or the dismiss wrapper would send NONE after the
        // chosen filter.
        bonusFilterDialog.applied = true;
        bonusFilterDialog.dismiss();
    }
}
