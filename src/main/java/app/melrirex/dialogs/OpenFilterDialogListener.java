package app.melrirex.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.ui.MainScreenBinding;
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

/**
 * Clears the current filter and opens the bonus filter dialog with the fragment's bonus titles.
 */
public final class OpenFilterDialogListener implements View.OnClickListener {
    public final i.s.b.l_2 $filterCallback;
    public final MainScreenBinding $this_apply;
    public final MelriRexListFragment fragment;

    public OpenFilterDialogListener(MelriRexListFragment melriRexListFragment, i.s.b.l_2 filterCallback, MainScreenBinding mainScreenBinding) {
        this.fragment = melriRexListFragment;
        this.$filterCallback = filterCallback;
        this.$this_apply = mainScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        i.s.b.l_2 filterCallback = this.$filterCallback;
        MainScreenBinding mainScreenBinding = this.$this_apply;
        i.v.f_2<Object>[] delegatedProperties = MelriRexListFragment.bindingProperties;
        i.s.c.h_2.e(melriRexListFragment, "this$0");
        i.s.c.h_2.e(filterCallback, "$filterCallback");
        i.s.c.h_2.e(mainScreenBinding, "$this_apply");
        // The reset happens even when there is no context and no dialog opens.
        melriRexListFragment.resetFilter();
        Context context = melriRexListFragment.k();
        // With no context the dialog is skipped and the search field is left untouched.
        if (context != null) {
            // The callback receives the chosen filter, or NONE when the dialog closes without
            // apply.
            BonusFilterDialog bonusFilterDialog = new BonusFilterDialog(context, melriRexListFragment.bonusTitles, filterCallback);
            bonusFilterDialog.show();
            EditText editText = mainScreenBinding.melriRexListSearchField;
            i.s.c.h_2.d(editText, "melriRexListSearchField");
            AppUtils.hideKeyboard(editText, true);
        }
    }
}
