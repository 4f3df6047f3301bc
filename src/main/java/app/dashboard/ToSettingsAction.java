/*
 * Navigation directions for the dashboard-to-settings action. getActionId names the navigation
 * action, and getArguments packs the comingFromDashBoard flag into a Bundle under that key.
 * Equality, hash and text form depend only on that flag, so two instances with the same flag
 * compare equal.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.taldavo.esopledges.R;

public final class ToSettingsAction implements NavDirections {
    public final boolean comingFromDashBoard;

    /**
     * The no-argument form sets the flag to true.
     */
    public ToSettingsAction() {
        this.comingFromDashBoard = true;
    }

    public ToSettingsAction(boolean comingFromDashBoard) {
        this.comingFromDashBoard = comingFromDashBoard;
    }

    @Override
    public int getActionId() {
        return R.id.action_dashboardFragment_to_settingsFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing one returned Bundle does not affect
        // later ones.
        Bundle result = new Bundle();
        result.putBoolean("comingFromDashBoard", this.comingFromDashBoard);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToSettingsAction)) {
            return false;
        }
        if (this.comingFromDashBoard != ((ToSettingsAction) other).comingFromDashBoard) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false; both branches reduce to that, in step with equals,
        // which compares only the flag.
        int result;
        boolean flag = this.comingFromDashBoard;
        if (flag) {
            result = 1;
        } else {
            result = flag ? 1 : 0;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionDashboardFragmentToSettingsFragment(comingFromDashBoard=");
        stringBuilder.append(this.comingFromDashBoard);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
