/*
 * Opens the bonus filter dialog from the list screen: it resets the fragment's filter, builds a
 * new BonusFilterDialog from the fragment's bonus titles and the given callback, shows it and
 * hides the search keyboard.
 */
package app.melrirex.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;
import de.taldavo.esopledges.databinding.FragmentMelrirexListBinding;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenFilterDialogListener implements View.OnClickListener {
    /**
     * Raw function handed on as the dialog's callback, so it must accept a SetBonusFilter.
     */
    public final Function1 filterCallback;
    public final FragmentMelrirexListBinding binding;
    public final MelriRexListFragment fragment;

    public OpenFilterDialogListener(MelriRexListFragment melriRexListFragment, Function1 filterCallback, FragmentMelrirexListBinding binding) {
        this.fragment = melriRexListFragment;
        this.filterCallback = filterCallback;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        Function1 filterCallback = this.filterCallback;
        FragmentMelrirexListBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(melriRexListFragment, "this$0");
        Intrinsics.checkNotNullParameter(filterCallback, "$filterCallback");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        melriRexListFragment.resetFilter();
        // getContext is null while the fragment is not attached; the filter is then still reset,
        // but no dialog opens and the keyboard is left as is.
        Context context = melriRexListFragment.getContext();
        if (context != null) {
            // A fresh dialog per tap starts with NONE selected and applied false. No dismiss
            // listener is set here, so closing it without apply sends nothing.
            BonusFilterDialog bonusFilterDialog = new BonusFilterDialog(context, melriRexListFragment.bonusTitles, filterCallback);
            bonusFilterDialog.show();
            EditText editText = binding.melriRexListSearchField;
            Intrinsics.checkNotNullExpressionValue(editText, "melriRexListSearchField");
            AppUtils.hideKeyboard(editText, true);
        }
    }
}
