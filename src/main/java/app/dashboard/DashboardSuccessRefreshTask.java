/*
 * Completion callback that PledgesResultObserver passes to ListAdapter.submitList after a
 * successful load, so it runs only once the adapter has committed the new list. It rebuilds the
 * fragment's sorted lists from that committed list and scrolls the recycler back to the view
 * model's current page. It then adds the title of each pledge in each MultiPledge to the
 * fragment's pledgeTitles, skipping titles already there.
 */
package app.dashboard;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.taldavo.esopledges.api.models.MultiPledge;
import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DashboardSuccessRefreshTask implements Runnable {
    public final DashboardFragment fragment;

    public DashboardSuccessRefreshTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DashboardFragment fragment = this.fragment;
        ListAdapter adapter = fragment.adapter;
        List list;
        if (adapter == null) {
            list = null;
        } else {
            list = adapter.getCurrentList();
        }
        // A missing adapter or list is passed on as an empty list, so createSortedLists never
        // receives null.
        fragment.createSortedLists(list == null ? CollectionsKt.emptyList() : list);
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // This is an instant jump with no animation, because the list has just been
                // replaced. The page value is used directly as the adapter position.
                layoutManager.scrollToPosition(fragment.getViewModel().page);
            }
        }
        // Remember every pledge title shown in the current list.
        ListAdapter currentAdapter = fragment.adapter;
        if (currentAdapter != null) {
            Iterable currentList = currentAdapter.getCurrentList();
            if (currentList != null) {
                Iterator iterator = currentList.iterator();
                while (iterator.hasNext()) {
                    for (Pledge pledge : ((MultiPledge) iterator.next()).getPledgeList()) {
                        // The contains check keeps pledgeTitles free of duplicates, so a title
                        // that appears on several days is stored once, at the position where it
                        // was first seen.
                        if (!fragment.pledgeTitles.contains(pledge.getTitle())) {
                            fragment.pledgeTitles.add(pledge.getTitle());
                        }
                    }
                }
            }
        }
    }
}
