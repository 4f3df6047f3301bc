/*
 * Handles taps on the list screen's clear control: it asks the fragment to reset its filter, then
 * hides the keyboard for the search field.
 */
package app.melrirex.dialogs;

import android.view.View;
import android.widget.EditText;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;
import de.taldavo.esopledges.databinding.FragmentMelrirexListBinding;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFilterClickListener implements View.OnClickListener {
    /**
     * List screen binding, used only to reach the search field.
     */
    public final FragmentMelrirexListBinding $this_apply;
    public final MelriRexListFragment fragment;

    public ClearFilterClickListener(MelriRexListFragment melriRexListFragment, FragmentMelrirexListBinding mainScreenBinding) {
        this.fragment = melriRexListFragment;
        this.$this_apply = mainScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        FragmentMelrirexListBinding mainScreenBinding = this.$this_apply;
        Intrinsics.checkNotNullParameter(melriRexListFragment, "this$0");
        Intrinsics.checkNotNullParameter(mainScreenBinding, "$this_apply");
        // The filter is reset before the keyboard is hidden; both captured references must be
        // non-null, as the checks above require.
        melriRexListFragment.resetFilter();
        EditText editText = mainScreenBinding.melriRexListSearchField;
        Intrinsics.checkNotNullExpressionValue(editText, "melriRexListSearchField");
        AppUtils.hideKeyboard(editText, true);
    }
}
