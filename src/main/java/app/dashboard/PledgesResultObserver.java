/*
 * LiveData observer that turns each Resource emission into a new adapter list. For SUCCESS or
 * ERROR, with non-null data and an existing adapter, it builds the list with
 * fragment.buildPledgeLists and submits it. Along with the list it passes a refresh task:
 * DashboardSuccessRefreshTask for success and DashboardErrorRefreshTask for error.
 */
package app.dashboard;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.resource.Resource;
import app.resource.Status;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.api.models.ApiPledges;
import de.taldavo.esopledges.api.models.MultiPledge;
import de.taldavo.esopledges.components.dashboard.DashboardFragment;

import java.util.List;

public final class PledgesResultObserver implements Observer {
    public final DashboardFragment fragment;

    public PledgesResultObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DashboardFragment fragment = this.fragment;
        Resource resource = (Resource) obj;
        Status status = resource.status;
        ListAdapter adapter;
        List<MultiPledge> list;
        Runnable runnable;
        // SUCCESS takes the success path and ERROR the error path; any other status is ignored.
        if (status != Status.SUCCESS) {
            if (status != Status.ERROR) {
                return;
            }
            AppUtils.log("****************************** ERROR");
            Object data = resource.data;
            // An error that still carries data is shown the same way as a success. An error
            // without data changes nothing.
            if (data == null) {
                return;
            }
            adapter = fragment.adapter;
            if (adapter == null) {
                return;
            }
            list = fragment.buildPledgeLists((ApiPledges) data);
            runnable = new DashboardErrorRefreshTask(fragment);
        } else {
            AppUtils.log("****************************** SUCCESS");
            Object data = resource.data;
            if (data == null) {
                return;
            }
            adapter = fragment.adapter;
            if (adapter == null) {
                return;
            }
            list = fragment.buildPledgeLists((ApiPledges) data);
            runnable = new DashboardSuccessRefreshTask(fragment);
        }
        // submitList diffs against the old list and calls the runnable only after the new list is
        // committed, so the refresh task reads the updated list.
        adapter.submitList(list, runnable);
    }
}
