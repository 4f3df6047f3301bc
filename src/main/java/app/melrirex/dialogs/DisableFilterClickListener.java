package app.melrirex.dialogs;

import android.view.View;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

/**
 * Switches the list to ungrouped mode, the mirror of the grouped listener.
 */
public final class DisableFilterClickListener implements View.OnClickListener {
    public final MelriRexListFragment fragment;

    public DisableFilterClickListener(MelriRexListFragment melriRexListFragment) {
        this.fragment = melriRexListFragment;
    }

    @Override
    public final void onClick(View view) {
        MelriRexListFragment melriRexListFragment = this.fragment;
        i.v.f_2<Object>[] delegatedProperties = MelriRexListFragment.bindingProperties;
        i.s.c.h_2.e(melriRexListFragment, "this$0");
        f.p.c.v listAdapter = melriRexListFragment.adapter;
        if (listAdapter != null) {
            // Same order as the grouped case: new list first, then the flag, then the filter
            // reset.
            listAdapter.e(melriRexListFragment.getViewModel().ungroupedPledges);
        }
        melriRexListFragment.getViewModel().groupByDungeon = false;
        MelriRexAdapter melriRexAdapter = melriRexListFragment.adapter;
        if (melriRexAdapter != null) {
            melriRexAdapter.setGroupByDungeon(false);
        }
        melriRexListFragment.pledges = melriRexListFragment.getViewModel().ungroupedPledges;
        melriRexListFragment.resetFilter();
    }
}
