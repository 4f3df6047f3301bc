/*
 * No-argument lambda that toggles the urgarlag sets panel of a pledge item. It checks the current
 * visibility of urgarlagSets, then fades both urgarlagSets and urgarlagHardMode the other way
 * through the view holder's animateViews. The info button is shown or hidden opposite to them. It
 * returns Unit so that it can be called through the Function0 interface that the click listeners
 * hold.
 */
package app.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.PledgeItemBinding;
import de.taldavo.esopledges.shared.utils.HtmlKt;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrgarlagSetToggle extends Lambda<Object> implements Function0<Object> {
    public final PledgeItemBinding $binding;
    public final PledgeItemBinding $otherBinding;
    public final PledgeViewHolder viewHolder;

    public UrgarlagSetToggle(PledgeItemBinding pledgeItemBinding, PledgeViewHolder pledgeViewHolder, PledgeItemBinding pledgeItemBinding2) {
        // An arity of 0 matches the no-argument Function0 contract.
        super(0);
        this.$binding = pledgeItemBinding;
        this.viewHolder = pledgeViewHolder;
        this.$otherBinding = pledgeItemBinding2;
    }

    @Override
    public Object invoke() {
        // When the sets are showing, they fade out and the button returns;
        // otherwise the button hides and the sets fade in.
        if (this.$binding.urgarlagSets.getVisibility() == View.VISIBLE) {
            AppCompatImageView appCompatImageView = this.$binding.urgarlagInfoButton;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "urgarlagInfoButton");
            HtmlKt.show(appCompatImageView);
            this.viewHolder.animateViews(this.$otherBinding, Arrays.asList(this.$binding.urgarlagSets, this.$binding.urgarlagHardMode), false);
        } else {
            AppCompatImageView appCompatImageView2 = this.$binding.urgarlagInfoButton;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "urgarlagInfoButton");
            HtmlKt.hide(appCompatImageView2);
            this.viewHolder.animateViews(this.$otherBinding, Arrays.asList(this.$binding.urgarlagSets, this.$binding.urgarlagHardMode), true);
        }
        return Unit.INSTANCE;
    }
}
