/*
 * Runnable tied to one dashboard fragment. The adapter, recyclerView, view model page and
 * pledgeTitles are all read from that fragment when run executes, not when the task is built, so
 * it acts on whatever state the fragment holds at that moment.
 */
package app.dashboard;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.taldavo.esopledges.api.models.MultiPledge;
import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.collections.EmptyList;

/**
 * Rebuilds the dashboard's sorted lists, restores the scroll page, then collects pledge titles
 * into pledgeTitles.
 */
public final class DashboardErrorRefreshTask implements Runnable {

    @Override
    public final void run() {
        DashboardFragment dashboard = this.fragment;
        ListAdapter adapter = dashboard.adapter;
        List tempList;
        if (adapter == null) {
            tempList = null;
        } else {
            tempList = adapter.getCurrentList();
        }
        // A missing adapter and a null current list both fall back to Kotlin's EmptyList, so
        // createSortedLists runs on every pass.
        dashboard.createSortedLists(tempList == null ? EmptyList.INSTANCE : tempList);
        RecyclerView recyclerView = dashboard.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // page is used directly as the adapter position, e.g. 1 scrolls to today. The
                // scroll is skipped when the RecyclerView or its layout manager is absent.
                layoutManager.scrollToPosition(dashboard.getViewModel().page);
            }
        }
        // The adapter is read again here, after createSortedLists has run, and is not taken from
        // the earlier local.
        ListAdapter currentAdapter = dashboard.adapter;
        if (currentAdapter != null) {
            Iterable currentList = currentAdapter.getCurrentList();
            if (currentList != null) {
                Iterator iterator = currentList.iterator();
                while (iterator.hasNext()) {
                    // Every item in the current list must be a MultiPledge. Its pledges' titles
                    // are appended in list order, and the first occurrence of a title wins.
                    for (Pledge pledge : ((MultiPledge) iterator.next()).getPledgeList()) {
                        // The contains check keeps pledgeTitles free of duplicate titles, at
                        // linear cost per pledge.
                        if (!dashboard.pledgeTitles.contains(pledge.getTitle())) {
                            dashboard.pledgeTitles.add(pledge.getTitle());
                        }
                    }
                }
            }
        }
    }

    public DashboardErrorRefreshTask(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final DashboardFragment fragment;
}
