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

    public ArrayList<Pledge> pledgesByDungeon;

    public ArrayList<Pledge> pledgesBySet;

    /**
     * The shown day as a list position: 0 is yesterday, 1 (the start) today; the refresh task passes
     * it straight to the layout manager.
     */
    public int page = 1;
    public boolean pendingRefresh;
    public String searchQuery = "";

    public Boolean hasFilter;
    public int selectedIndex;
    public int highlightPosition;
    public long highlightPledgeId;
    public boolean searchPending;
    public ArrayList<Pledge> pledges;

    public boolean sortBySet = true;
    public SetBonusFilter bonusFilter = SetBonusFilter.NONE;
    public String filterButtonText = "";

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
        this.highlightPosition = -1;
        this.highlightPledgeId = -1L;
        this.pledgesByDungeon = new ArrayList<>();
        this.pledgesBySet = new ArrayList<>();
        this.pledges = new ArrayList<>();
    }

    public final ArrayList<Pledge> getPledges() {
        return this.pledges;
    }

    public final boolean sortBySet() {
        return this.sortBySet;
    }

    /**
     * Restores the search-related fields to their initial values; the lists, page and bonusFilter are
     * kept.
     */
    public final void resetSearch() {
        this.searchQuery = "";
        this.selectedIndex = -1;
        this.highlightPosition = -1;
        this.highlightPledgeId = -1L;
        this.searchPending = false;
    }

    public final void setPledges(ArrayList<Pledge> arrayList) {
        this.pledges = arrayList;
    }

    public final ArrayList<Pledge> getPledgesBySet() {
        return this.pledgesBySet;
    }

    public final ArrayList<Pledge> getPledgesByDungeon() {
        return this.pledgesByDungeon;
    }

    public final void setBonusFilter(SetBonusFilter setBonusFilter) {
        this.bonusFilter = setBonusFilter;
    }
}
