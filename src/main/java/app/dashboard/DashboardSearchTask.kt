package app.dashboard

import android.view.View
import android.widget.EditText
import de.taldavo.esopledges.R
import de.taldavo.esopledges.components.dashboard.DashboardFragment
import java.util.Locale
import java.util.regex.Pattern

/**
 * Runnable that reduces the query to a single pledge title from pledgeTitles and either
 * highlights it on the first dungeon day or stores it in the view model and scrolls to its day.
 */
class DashboardSearchTask(
    private val fragment: DashboardFragment,
    private val query: CharSequence
): Runnable {

    override fun run() {
        // Make the String easier to search by replacing special characters with whitespaces, collapsing them and making it all lowercase
        val forcedWhitespaces = Pattern.compile("[^\\w\\s-.]");
        // Every character that is not a word character, whitespace, '-' or '.' becomes a space, so
        // "Fungal Grotto!" becomes "fungal grotto ".
        var searchWord = forcedWhitespaces.matcher(query.toString()).replaceAll(" ");
        val singleWhitespaces = Pattern.compile(" +");
        searchWord = singleWhitespaces.matcher(searchWord).replaceAll(" ")
            .lowercase(Locale.getDefault());

        val pledgeTitles = fragment.pledgeTitles
        if (pledgeTitles.isNotEmpty()) {

            // First check if the search request contains any numbers.
            // Some pledges need to be differentiated by "I" and "II".
            val strings = ArrayList<String>()
            // Splitting on space, comma and period can yield empty tokens, and an empty token
            // matches every title through contains.
            strings.addAll(searchWord.split(" ", ",", "."))

            var isOne = false;
            var isTwo = false;

            // Iterates over a copy because matching tokens are removed from strings inside the
            // loop.
            for (string in ArrayList(strings)) {
                val compare = string.lowercase(Locale.getDefault()).trim()
                when (compare) {
                    "i", "1", fragment.getString(R.string.search_one) -> {
                        strings.remove(string);
                        isOne = true;
                    }
                    "ii", "2", fragment.getString(R.string.search_two) -> {
                        strings.remove(string);
                        isTwo = true;
                    }
                }
            }
            //endregion

            //region actual searching utility
            val possibleMatches = ArrayList<String>()
            var foundMultiple = false
            for (string in pledgeTitles) {
                // The scan stops early once two titles match, since the search only acts on
                // exactly one result.
                if (foundMultiple) break

                var matching = true
                for (searchString in strings) {

                    // With "I" the titles containing " II" are excluded, and with "II" only those
                    // titles are kept. If every token was a number, strings is empty and this
                    // filter never runs.
                    if ((isOne && string.contains(" II")) ||
                        (isTwo && !string.contains(" II"))
                    ) {
                        matching = false
                        continue
                    }

                    //check if match in title
                    if (string.contains(searchString.trim(), ignoreCase = true)) {
                        continue
                    }
                    matching = false
                }
                if (matching) {
                    possibleMatches.add(string)
                }

                // Checked after every title so the loop breaks on the next iteration rather than
                // collecting all matches.
                if (possibleMatches.size > 1) foundMultiple = true
            }
            //endregion

            //region scroll to pledge
            if (foundMultiple || possibleMatches.size != 1) {
                return
            }

            val adapter = fragment.adapter ?: return
            val days = adapter.currentList
            if (days.isEmpty()) return

            var index = 0
            var found = false
            for (day in days) {
                //dungeons are at position 1 to length - 1
                if (index < 1 || index >= fragment.dayCount - 1 || found) {
                    index++
                    continue
                }

                var highlight = false
                for (pledge in day.pledgeList) {
                    // Only the first pledge with this title in the first matching day is
                    // highlighted.
                    if (!found && pledge.title == possibleMatches[0]) {
                        found = true
                        highlight = true
                    }
                }

                //highlight the dungeon directly on the first day, otherwise scroll to its day
                if (highlight) {
                    // Position 1 is highlighted immediately through its view holder while that
                    // holder is shown; otherwise the list scrolls to it like any other day.
                    if (index == 1 && fragment.recyclerView?.findViewHolderForAdapterPosition(1) != null) {
                        val view =
                            fragment.recyclerView?.findViewHolderForAdapterPosition(1) as PledgeViewHolder
                        view.highlightDungeon(possibleMatches[0])
                        fragment.viewModel.resetSearch() //reset search values after highlighting the cell
                    } else {
                        fragment.viewModel.apply {
                            // For other days the query is parked in the view model.
                            // DashboardScrollListener highlights the day once scrolling goes idle
                            // at selectedIndex.
                            searchQuery = possibleMatches[0]
                            selectedIndex = index
                        }
                        fragment.recyclerView?.smoothScrollToPosition(index)
                    }
                    // Clears and collapses the search field only after a match has been acted on.
                    val searchField = fragment.view?.findViewById<View>(R.id.searchField) as EditText
                    searchField.setText("")
                    fragment.toggleSearch(false)
                }

                index++
            }
            //endregion
        }
    }
}
