package app.melrirex.dialogs;

import android.view.View;
import android.widget.EditText;

import app.ui.MainScreenBinding;
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

/**
 * Clears any active filter, then calls a helper with the search field and true.
 */
public final class SearchFocusClickListener implements View.OnClickListener {
    public final MainScreenBinding $this_apply;
    public final MelriRexListFragment fragment;

    public SearchFocusClickListener(MelriRexListFragment melriRexListFragment, MainScreenBinding mainScreenBinding) {
        this.fragment = melriRexListFragment;
        this.$this_apply = mainScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        MainScreenBinding mainScreenBinding = this.$this_apply;
        i.v.f_2<Object>[] delegatedProperties = MelriRexListFragment.bindingProperties;
        i.s.c.h_2.e(melriRexListFragment, "this$0");
        i.s.c.h_2.e(mainScreenBinding, "$this_apply");
        // The reset runs before the search field is touched, so the search starts from the full
        // list.
        melriRexListFragment.resetFilter();
        EditText editText = mainScreenBinding.melriRexListSearchField;
        i.s.c.h_2.d(editText, "melriRexListSearchField");
        AppUtils.hideKeyboard(editText, true);
    }
}
