/*
 * Sorts Pledge objects by ascending id using Kotlin's compareValues; each argument is cast to
 * Pledge, so other types throw ClassCastException.
 */
package app.pledge;

import de.taldavo.esopledges.api.models.Pledge;

import java.util.Comparator;

public final class PledgeIdSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object other) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Pledge) t).getId(), ((Pledge) other).getId());
    }
}
