package app.melrirex.dialogs

import androidx.recyclerview.widget.RecyclerView
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment
import de.taldavo.esopledges.shared.utils.log

/**
 * Completes a highlight that MelriRexSearchTask deferred until a scroll finished.
 */
class MelriRexScrollListener(private val fragment: MelriRexListFragment): RecyclerView.OnScrollListener() {

    /**
     * OnScrollListener that highlights the searched pledge at the selected position once scrolling has stopped
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        //break if no search is pending
        if (!fragment.viewModel.searchPending)
            // MelriRexSearchTask sets it, and the direct-highlight path sets it back to false.
            return

        val viewModel = fragment.viewModel
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            log("IDLE")
            try {
                // highlightPosition holds an adapter position, not a pledge id, as MelriRexSearchTask
                // stores index into it.
                val view =
                    recyclerView.findViewHolderForAdapterPosition(viewModel.highlightPosition)
                log("VIEW AT POS: $view")
                (view as MelriRexViewHolder).highlightPledge(viewModel.highlightPledgeId)
                viewModel.resetSearch()
            }catch (e: Exception){
                log("catch highlighting after scroll..")
            }
        }
    }
}
