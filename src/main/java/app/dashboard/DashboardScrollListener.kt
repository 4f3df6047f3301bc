package app.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.taldavo.esopledges.components.dashboard.DashboardFragment
import de.taldavo.esopledges.shared.utils.hide
import de.taldavo.esopledges.shared.utils.isAttached
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.show

/**
 * ScrollListener for RecyclerView to
 *  - manage navigation button visibility and functionality
 *  - manage search highlighting
 */
class DashboardScrollListener(private val fragment: DashboardFragment): RecyclerView.OnScrollListener() {

    /**
     * Turns the navigation buttons off while the list moves. On idle it records the visible page,
     * finishes any pending search highlight and refreshes the arrow buttons.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        //nothing to do if the fragment is not attached
        fragment.isAttached ?: return

        //during scrolling disable navigation
        fragment.isAttached?.let {
            val binding = fragment.binding
            if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                // Empty listeners replace the navigation actions so taps during a scroll do
                // nothing. updateNavButtons restores them once the list is idle.
                binding.buttonPrev.setOnClickListener { /* Leave blank during scrolling */ }
                binding.buttonNext.setOnClickListener { /* Leave blank during scrolling */ }
            }else{
                fragment.updateNavButtons()
            }
        }

        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolling has stopped
            // Get the first visible Day..
            val visCell = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: return

            // Save it in the ViewModel
            val viewModel = fragment.viewModel
            // page is the first visible item, which can be partially scrolled off the top.
            viewModel.page = visCell

            //check if search has to be executed
            val newSelection = viewModel.selectedIndex
            val query = viewModel.searchQuery

            // Highlights only when the scroll came to rest exactly on the requested day. If it
            // stops elsewhere the query stays pending.
            if (newSelection == visCell && query.isNotEmpty()) {
                val view = recyclerView.findViewHolderForAdapterPosition(newSelection)
                log(view.toString())
                (view as PledgeViewHolder).highlightDungeon(query)
                viewModel.resetSearch() //reset search values after highlighting the cell
            }

            //Toggle Buttons depending on current Position
            if(viewModel.page == 0){
                fragment.binding.buttonPrev.hide()
            }
            if(viewModel.page == fragment.dayCount-1){
                fragment.binding.buttonNext.hide()
            }
            if(fragment.canGoPrevious()){
                fragment.binding.buttonPrev.show()
            }
            if(fragment.canGoNext()){
                fragment.binding.buttonNext.show()
            }
        }
    }
}
