package app.melrirex.dialogs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import de.taldavo.esopledges.R
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment
import de.taldavo.esopledges.shared.utils.hideKeyboard
import de.taldavo.esopledges.shared.utils.log
import java.util.Locale
import java.util.regex.Pattern

/**
 * Runnable that picks one pledge matching the query by title or monster set, then highlights it if
 * fully visible or scrolls to it.
 */
class MelriRexSearchTask (
    private val fragment: MelriRexListFragment,
    private val query: CharSequence
) : Runnable {

    override fun run() {
        // Make the String easier to search by replacing special characters with whitespaces, collapsing them and making it all lowercase
        val forcedWhitespaces = Pattern.compile("[^\\w\\s-.]");
        // Same normalisation as DashboardSearchTask: unsupported characters become spaces and runs
        // of spaces are collapsed.
        var searchWord = forcedWhitespaces.matcher(query.toString()).replaceAll(" ");
        val singleWhitespaces = Pattern.compile(" +");
        searchWord = singleWhitespaces.matcher(searchWord).replaceAll(" ")
            .lowercase(Locale.getDefault());

        //pledges from list
        val pledges = fragment.pledges
        if (pledges != null && pledges.isNotEmpty()) {
            // searchPending is set before any outcome is known. When no unique match is found, it is set
            // back before the early return.
            fragment.viewModel.searchPending = true



            // First check if the search request contains any numbers.
            // Some pledges need to be differentiated by "I" and "II".
            val strings = ArrayList<String>()
            strings.addAll(searchWord.split(" ", ",", "."))


            //region special searchterms One and Two
            var isOne = false;
            var isTwo = false;

            // Iterates over a copy because number tokens are removed from strings during the loop.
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
            val possibleMatches = ArrayList<Long>()
            var foundMultiple = false
            for (pledge in pledges) {
                if (foundMultiple) break

                val title = pledge.title
                var matching = true
                for (searchString in strings) {

                    // Restricts the results to " I" or " II" variants depending on the number
                    // found in the query.
                    if ((isOne && title.contains(" II")) ||
                        (isTwo && !title.contains(" II"))
                    ) {
                        matching = false
                        continue
                    }

                    //check if match in title or monster set name
                    if (title.contains(searchString.trim(), ignoreCase = true) ||
                        pledge.melriRex != null &&
                        pledge.melriRex.contains(searchString.trim(), ignoreCase = true)
                    ) {
                        continue
                    }
                    matching = false
                }
                if (matching) {
                    // A pledge with a null id is recorded as -1 and can only be located through an
                    // item whose id is also null.
                    possibleMatches.add(pledge.id ?: -1)
                }

                if (possibleMatches.size > 1) foundMultiple = true
            }
            //endregion

            //region scroll to pledge
            if (foundMultiple || possibleMatches.size != 1) {
                // Only a single unique match leads to a highlight or a scroll.
                fragment.viewModel.searchPending = false
                return
            }

            val adapter = fragment.adapter ?: return
            val pledgesApi = adapter.currentList
            if (pledgesApi.isEmpty()) return

            var index = 0
            var found = false
            for (pledgeApi in pledgesApi) {
                if (found) {
                    index++
                    continue
                }

                // Null ids are treated as -1 to match the value recorded for possibleMatches.
                val currentId = pledgeApi.id ?: -1
                if (currentId == possibleMatches[0]) {
                    found = true

                    fragment.viewModel.highlightPledgeId = possibleMatches[0]

                    /* Check if the item is completely visible by comparing the position with the last
                     * and first completely visible positions of the RecyclerView */
                    val firstVisibleItemPosition = (fragment.recyclerView?.layoutManager as? LinearLayoutManager)
                        ?.findFirstCompletelyVisibleItemPosition() ?: -1
                    val lastVisibleItemPosition
                            = (fragment.recyclerView?.layoutManager as? LinearLayoutManager)
                        ?.findLastCompletelyVisibleItemPosition() ?: -1

                    //Check if position is in range and highlight directly. If not scroll to position
                    if (index != -1 && firstVisibleItemPosition <= index && index <= lastVisibleItemPosition) {
                        val view = fragment.recyclerView?.findViewHolderForAdapterPosition(index)
                        try {
                            (view as MelriRexViewHolder).highlightPledge(
                                possibleMatches[0]
                            )
                            fragment.viewModel.resetSearch() //reset search values after highlighting the cell
                            fragment.viewModel.searchPending = false
                        }catch (e: Exception){
                            // On failure searchPending stays true and no scroll is issued, so nothing
                            // else retries the highlight.
                            log("catch highlghting..")
                        }
                    } else {
                        // The scroll listener reads this position to highlight the item once
                        // scrolling is idle.
                        fragment.viewModel.highlightPosition = index
                        fragment.recyclerView?.smoothScrollToPosition(index)
                    }
                    val searchField = fragment.view?.findViewById<View>(R.id.melriRexListSearchField) as EditText
                    searchField.setText("")
                    // The search field is cleared after a match whether the item was highlighted
                    // directly or the list scrolled to it.
                    fragment.requireView().findViewById<EditText>(R.id.melriRexListSearchField).hideKeyboard(true)
                }
                index++
            }
            //endregion
        }
    }
}
