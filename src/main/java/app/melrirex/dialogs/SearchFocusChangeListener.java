/*
 * Watches focus on a view of the list screen and resets the fragment's filter whenever that view
 * gains focus.
 */
package app.melrirex.dialogs;

import android.view.View;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final MelriRexListFragment fragment;

    public SearchFocusChangeListener(MelriRexListFragment melriRexListFragment) {
        this.fragment = melriRexListFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(melriRexListFragment, "this$0");
        // Losing focus changes nothing.
        if (hasFocus) {
            melriRexListFragment.resetFilter();
        }
    }
}
