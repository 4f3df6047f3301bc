/*
 * Switches the list screen to set order: the view model's pledgesBySet list goes to the adapter
 * and to the fragment's pledges, sortBySet and the adapter's set grouping become true, and the
 * filter is reset last.
 */
package app.melrirex.dialogs;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SortBySetClickListener implements View.OnClickListener {
    public final MelriRexListFragment fragment;

    public SortBySetClickListener(MelriRexListFragment melriRexListFragment) {
        this.fragment = melriRexListFragment;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(melriRexListFragment, "this$0");
        // With no adapter yet, only the flag, pledges and filter reset take effect.
        ListAdapter<Pledge, MelriRexViewHolder> listAdapter = melriRexListFragment.adapter;
        if (listAdapter != null) {
            listAdapter.submitList(melriRexListFragment.getViewModel().pledgesBySet);
        }
        melriRexListFragment.getViewModel().sortBySet = true;
        MelriRexAdapter melriRexAdapter = melriRexListFragment.adapter;
        if (melriRexAdapter != null) {
            melriRexAdapter.setGroupBySet(true);
        }
        melriRexListFragment.pledges = melriRexListFragment.getViewModel().pledgesBySet;
        // The filter is reset only after pledges has been replaced with the set-ordered list.
        melriRexListFragment.resetFilter();
    }
}
