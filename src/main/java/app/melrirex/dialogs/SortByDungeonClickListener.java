/*
 * Switches the list screen to dungeon order. It hands the view model's pledgesByDungeon list to
 * the adapter, clears the view model's sortBySet flag, turns off set grouping in the adapter,
 * stores the same list as the fragment's pledges and resets the filter. SortBySetClickListener
 * does the same with pledgesBySet and true.
 */
package app.melrirex.dialogs;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SortByDungeonClickListener implements View.OnClickListener {
    public final MelriRexListFragment fragment;

    public SortByDungeonClickListener(MelriRexListFragment melriRexListFragment) {
        this.fragment = melriRexListFragment;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(melriRexListFragment, "this$0");
        // When the adapter is null, the submit and grouping steps are skipped, but the flag,
        // pledges and filter reset still change.
        ListAdapter<Pledge, MelriRexViewHolder> listAdapter = melriRexListFragment.adapter;
        if (listAdapter != null) {
            listAdapter.submitList(melriRexListFragment.getViewModel().pledgesByDungeon);
        }
        melriRexListFragment.getViewModel().sortBySet = false;
        MelriRexAdapter melriRexAdapter = melriRexListFragment.adapter;
        if (melriRexAdapter != null) {
            melriRexAdapter.setGroupBySet(false);
        }
        // The fragment's pledges point at the very list given to the adapter, so both hold the
        // same list object.
        melriRexListFragment.pledges = melriRexListFragment.getViewModel().pledgesByDungeon;
        melriRexListFragment.resetFilter();
    }
}
