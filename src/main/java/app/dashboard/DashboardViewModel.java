package app.dashboard;

import androidx.lifecycle.ViewModel;

import de.taldavo.esopledges.api.models.Pledge;

import app.melrirex.dialogs.SetBonusFilter;

import app.main.core.repository.PledgeRepository;

import java.util.ArrayList;

/**
 * Holds dashboard state across configuration changes; the lists start empty, never null.
 */
public final class DashboardViewModel extends ViewModel {
    public final PledgeRepository repository;

    public ArrayList<Pledge> allPledges;

    public ArrayList<Pledge> filteredPledges;

    /**
     * Page numbering starts at 1; the refresh task passes it straight to the layout manager.
     */
    public int page = 1;
    public boolean pendingRefresh;
    public String searchQuery = "";

    public Boolean hasFilter;
    public int selectedIndex;
    public int selectedId;
    public long lastUpdated;
    public boolean loading;
    public ArrayList<Pledge> pledges;

    public boolean canLoadMore = true;
    public SetBonusFilter sortMode = SetBonusFilter.NONE;
    public String searchText = "";

    /** null until the dashboard has run its in-app review check in this session */
    public Boolean hasShownInAppRatingRequest;
    /** when set, the dashboard finishes the activity on pause */
    public boolean shouldCloseApp;
    /** cleared once the welcome screen is dismissed */
    public boolean showWelcome = true;

    public DashboardViewModel(PledgeRepository repository) {
        this.repository = repository;
        // -1 marks no selection and no update timestamp yet.
        this.selectedIndex = -1;
        this.selectedId = -1;
        this.lastUpdated = -1L;
        this.allPledges = new ArrayList<>();
        this.filteredPledges = new ArrayList<>();
        this.pledges = new ArrayList<>();
    }

    public final ArrayList<Pledge> getPledges() {
        return this.pledges;
    }

    public final boolean canLoadMore() {
        return this.canLoadMore;
    }

    /**
     * Restores the search-related fields to their initial values; the lists, page and sortMode are
     * kept.
     */
    public final void resetSearch() {
        this.searchQuery = "";
        this.selectedIndex = -1;
        this.selectedId = -1;
        this.lastUpdated = -1L;
        this.loading = false;
    }

    public final void setPledges(ArrayList<Pledge> arrayList) {
        this.pledges = arrayList;
    }

    public final ArrayList<Pledge> getFilteredPledges() {
        return this.filteredPledges;
    }

    public final ArrayList<Pledge> getAllPledges() {
        return this.allPledges;
    }

    public final void setSortMode(SetBonusFilter setBonusFilter) {
        this.sortMode = setBonusFilter;
    }
}
