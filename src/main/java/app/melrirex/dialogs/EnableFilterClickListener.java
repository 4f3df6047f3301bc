package app.melrirex.dialogs;

import android.view.View;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

/**
 * Switches the list to grouped-by-dungeon mode.
 */
public final class EnableFilterClickListener implements View.OnClickListener {
    public final MelriRexListFragment fragment;

    public EnableFilterClickListener(MelriRexListFragment melriRexListFragment) {
        this.fragment = melriRexListFragment;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        i.v.f_2<Object>[] delegatedProperties = MelriRexListFragment.bindingProperties;
        i.s.c.h_2.e(melriRexListFragment, "this$0");
        f.p.c.v listAdapter = melriRexListFragment.adapter;
        if (listAdapter != null) {
            // The adapter gets the grouped list before the grouping flag is set on it; both happen
            // only when an adapter exists.
            listAdapter.e(melriRexListFragment.getViewModel().groupedPledges);
        }
        melriRexListFragment.getViewModel().groupByDungeon = true;
        MelriRexAdapter melriRexAdapter = melriRexListFragment.adapter;
        if (melriRexAdapter != null) {
            melriRexAdapter.setGroupByDungeon(true);
        }
        // The fragment's list and the view model flag are updated even with no adapter, so they
        // stay in step with the mode.
        melriRexListFragment.pledges = melriRexListFragment.getViewModel().groupedPledges;
        melriRexListFragment.resetFilter();
    }
}
