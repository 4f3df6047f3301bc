/*
 * Applies the same expand and collapse toggle to the first pledge's majSets and majHardMode views.
 * As a Function0 it is shared by the card's click listener and the hard-mode text's click
 * listener. It reads the expanded state from majSets visibility only. It then hands the animation
 * to PledgeViewHolder.animateViews with the views in a fixed order: sets, then hard mode.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.PledgeItemBinding;
import de.taldavo.esopledges.shared.utils.HtmlKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Collapses the major set details if they are shown, expands them otherwise
public final class MajSetToggle extends Lambda implements Function0 {
    public final PledgeViewHolder holder;
    public final PledgeItemBinding binding;
    public final PledgeItemBinding secondBinding;

    /**
     * Arguments are stored by name, not by position: the third one becomes secondBinding, the
     * animation target.
     */
    public MajSetToggle(final PledgeItemBinding binding, final PledgeViewHolder holder, final PledgeItemBinding pledgeItemBinding) {
        super(0);
        this.binding = binding;
        this.holder = holder;
        this.secondBinding = pledgeItemBinding;
    }

    @Override
    public Object invoke() {
        // Only VISIBLE counts as expanded; INVISIBLE or GONE count as collapsed and lead to
        // expanding.
        final boolean isVisible = this.binding.majSets.getVisibility() == View.VISIBLE;
        if (isVisible) {
            final AppCompatImageView majInfoButton = this.binding.majInfoButton;
            HtmlKt.show(majInfoButton);
            final PledgeViewHolder holder = this.holder;
            final PledgeItemBinding secondBinding = this.secondBinding;
            final PledgeItemBinding binding = this.binding;
            final AppCompatTextView[] array = new AppCompatTextView[2];
            final int n = 0;
            final AppCompatTextView majSets = binding.majSets;
            array[n] = majSets;
            final int n2 = 1;
            final AppCompatTextView majHardMode = this.binding.majHardMode;
            array[n2] = majHardMode;
            holder.animateViews(secondBinding, CollectionsKt.listOf(array), false);
            return Unit.INSTANCE;
        } else {
            final AppCompatImageView majInfoButton = this.binding.majInfoButton;
            // The info button is hidden while the details are open and comes back when they close.
            HtmlKt.hide(majInfoButton);
            final PledgeViewHolder holder = this.holder;
            final PledgeItemBinding secondBinding = this.secondBinding;
            final PledgeItemBinding binding = this.binding;
            final AppCompatTextView[] array = new AppCompatTextView[2];
            final int n = 0;
            final AppCompatTextView majSets = binding.majSets;
            array[n] = majSets;
            final int n2 = 1;
            final AppCompatTextView majHardMode = this.binding.majHardMode;
            array[n2] = majHardMode;
            // true expands, the opposite of the adapter's initial collapsed flag; returning Unit
            // satisfies Function0.
            holder.animateViews(secondBinding, CollectionsKt.listOf(array), true);
            return Unit.INSTANCE;
        }
    }
}
