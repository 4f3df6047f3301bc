/*
 * Expands or collapses the second pledge's set description and hard-mode text as a zero-argument
 * Kotlin function, so the adapter can call one instance from several click listeners. The current
 * state is read from the visibility of glirionSets alone. The info button ends up shown exactly
 * when the section ends collapsed. The animation itself is delegated to the holder's animateViews,
 * always with glirionSets first and glirionHardMode second.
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

// Collapses the Glirion set details if they are shown, expands them otherwise
public final class GlirionSetToggle extends Lambda implements Function0 {
    /**
     * Source of the two text views and the info button.
     */
    public final PledgeItemBinding binding;
    /**
     * Binding handed to animateViews; the adapter passes the same binding for this and for
     * binding.
     */
    public final PledgeItemBinding secondBinding;
    public final PledgeViewHolder holder;

    public GlirionSetToggle(final PledgeItemBinding binding, final PledgeViewHolder holder, final PledgeItemBinding pledgeItemBinding) {
        // Declares arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
        this.binding = binding;
        this.holder = holder;
        this.secondBinding = pledgeItemBinding;
    }

    @Override
    public Object invoke() {
        // glirionHardMode's visibility is not checked; it is taken to follow glirionSets because
        // the two are always animated together.
        final boolean isVisible = this.binding.glirionSets.getVisibility() == View.VISIBLE;
        if (isVisible) {
            final AppCompatImageView glirionInfoButton = this.binding.glirionInfoButton;
            HtmlKt.show(glirionInfoButton);
            final PledgeViewHolder holder = this.holder;
            final PledgeItemBinding secondBinding = this.secondBinding;
            final PledgeItemBinding binding = this.binding;
            final AppCompatTextView[] array = new AppCompatTextView[2];
            final int n = 0;
            final AppCompatTextView glirionSets = binding.glirionSets;
            array[n] = glirionSets;
            final int n2 = 1;
            final AppCompatTextView glirionHardMode = this.binding.glirionHardMode;
            array[n2] = glirionHardMode;
            // false is the same flag the adapter uses to start a card collapsed, so a visible
            // section closes here and the info button returns.
            holder.animateViews(secondBinding, CollectionsKt.listOf(array), false);
            return Unit.INSTANCE;
        } else {
            final AppCompatImageView glirionInfoButton = this.binding.glirionInfoButton;
            HtmlKt.hide(glirionInfoButton);
            final PledgeViewHolder holder = this.holder;
            final PledgeItemBinding secondBinding = this.secondBinding;
            final PledgeItemBinding binding = this.binding;
            final AppCompatTextView[] array = new AppCompatTextView[2];
            final int n = 0;
            final AppCompatTextView glirionSets = binding.glirionSets;
            array[n] = glirionSets;
            final int n2 = 1;
            final AppCompatTextView glirionHardMode = this.binding.glirionHardMode;
            array[n2] = glirionHardMode;
            holder.animateViews(secondBinding, CollectionsKt.listOf(array), true);
            return Unit.INSTANCE;
        }
    }
}
