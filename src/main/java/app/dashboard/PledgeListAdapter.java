/*
 * Feeds a list of MultiPledge entries to a RecyclerView, one card per entry, with three pledges in
 * fixed slots: index 0 in the maj views, 1 in the glirion views and 2 in the urgarlag views.
 * Binding first collapses every slot and stores the entry's date and pledges on the
 * PledgeViewHolder. It then shows or hides each set section and wires its toggle before filling in
 * the text as HTML. DiffCallback lets ListAdapter work out list changes, keying rows by date
 * string and comparing contents by pledge titles.
 */
package app.dashboard;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PledgeItemBinding;
import de.taldavo.esopledges.api.models.MultiPledge;
import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.shared.utils.HtmlKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PledgeListAdapter extends ListAdapter<MultiPledge, RecyclerView.ViewHolder> {

    public PledgeListAdapter() {
        // The DiffCallback drives ListAdapter's diffing whenever a new list is submitted.
        super(new DiffCallback());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new PledgeViewHolder(
                PledgeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PledgeViewHolder.
        PledgeViewHolder holder = (PledgeViewHolder) viewHolder;
        // On a null item nothing is bound, so the card keeps whatever it showed before.
        MultiPledge multiPledge = getItem(position);
        if (multiPledge != null) {
            // Start with the set details of all three pledges collapsed
            PledgeItemBinding binding = holder.getBinding();
            // Collapsing runs on every bind because holders are recycled; a card expanded for one
            // entry would otherwise stay expanded for the next.
            holder.animateViews(binding, CollectionsKt.listOf(new AppCompatTextView[]{binding.majSets, binding.majHardMode}), false);
            holder.animateViews(binding, CollectionsKt.listOf(new AppCompatTextView[]{binding.glirionSets, binding.glirionHardMode}), false);
            holder.animateViews(binding, CollectionsKt.listOf(new TextView[]{binding.urgarlagSets, binding.urgarlagHardMode}), false);

            // The date and pledges are stored on the holder so the toggles and the share listener
            // created below can reach them.
            holder.setMainDate(multiPledge.getMainDate());
            holder.setDateString(multiPledge.getDateString());
            List<Pledge> pledgeList = multiPledge.getPledgeList();
            // Entries need at least three pledges, since fewer throw IndexOutOfBoundsException
            // here; DiffCallback assumes the same three indexes.
            holder.setFirstPledge(pledgeList.get(0));
            holder.setSecondPledge(pledgeList.get(1));
            holder.setThirdPledge(pledgeList.get(2));

            Pledge mainPledge = holder.getFirstPledge();
            String mainSet = mainPledge == null ? null : mainPledge.getMelriRex();
            // Null and length 0 both count as having no set, so the title, the info button and the
            // expand toggle are left out for that slot.
            boolean hideMainSet = mainSet == null || mainSet.length() == 0;
            if (!hideMainSet) {
                HtmlKt.show(binding.majSetTitle);
                HtmlKt.show(binding.majInfoButton);
                MajSetToggle majSetToggle = new MajSetToggle(binding, holder, binding);
                // One toggle instance serves both the card and the hard-mode text, so a tap on
                // either opens or closes the same section.
                if (binding.majSetTitle != null) {
                    binding.majCard.setOnClickListener(view -> majSetToggle.invoke());
                    binding.majHardMode.setOnClickListener(view -> majSetToggle.invoke());
                }
            } else {
                HtmlKt.hide(binding.majSetTitle);
                HtmlKt.hide(binding.majInfoButton);
                // Clearing the card listener stops a recycled card from keeping a toggle bound to
                // an earlier entry.
                binding.majCard.setOnClickListener(null);
            }
            Pledge pledge2 = holder.getSecondPledge();
            String secondSet = pledge2 == null ? null : pledge2.getMelriRex();
            boolean hideSecondSet = secondSet == null || secondSet.length() == 0;
            if (!hideSecondSet) {
                HtmlKt.show(binding.glirionSetTitle);
                HtmlKt.show(binding.glirionInfoButton);
                // binding is passed twice, once as the view source and once as the animation
                // target.
                GlirionSetToggle glirionSetToggle = new GlirionSetToggle(binding, holder, binding);
                if (binding.glirionSetTitle != null) {
                    binding.glirionCard.setOnClickListener(view -> glirionSetToggle.invoke());
                    binding.glirionHardMode.setOnClickListener(view -> glirionSetToggle.invoke());
                }
            } else {
                HtmlKt.hide(binding.glirionSetTitle);
                HtmlKt.hide(binding.glirionInfoButton);
                binding.glirionCard.setOnClickListener(null);
            }
            Pledge pledge3 = holder.getThirdPledge();
            String thirdSet = pledge3 == null ? null : pledge3.getMelriRex();
            boolean hideThirdSet = thirdSet == null || thirdSet.length() == 0;
            if (!hideThirdSet) {
                HtmlKt.show(binding.urgarlagSetTitle);
                HtmlKt.show(binding.urgarlagInfoButton);
                UrgarlagSetToggle urgarlagSetToggle = new UrgarlagSetToggle(binding, holder, binding);
                if (binding.urgarlagSetTitle != null) {
                    binding.urgarlagCard.setOnClickListener(view -> urgarlagSetToggle.invoke());
                    binding.urgarlagHardMode.setOnClickListener(view -> urgarlagSetToggle.invoke());
                }
            } else {
                HtmlKt.hide(binding.urgarlagSetTitle);
                HtmlKt.hide(binding.urgarlagInfoButton);
                binding.urgarlagCard.setOnClickListener(null);
            }

            // The visible date is the holder's stored dateString, the same value DiffCallback uses
            // as the row key.
            binding.date.setText(holder.getDateString());
            // The share listener gets this same holder, whose date and pledges were stored above.
            binding.share.setOnClickListener(new SharePledgesClickListener(binding, holder, binding));
            TextView textView = binding.majQuestGiver;
            Pledge pledge4 = holder.getFirstPledge();
            // Quest giver and title go to getAsHtml even when the pledge is null, unlike the set
            // fields below, which are null-checked first.
            textView.setText(HtmlKt.getAsHtml(pledge4 == null ? null : pledge4.getQuestGiver()));
            TextView textView2 = binding.majTitle;
            Pledge pledge5 = holder.getFirstPledge();
            textView2.setText(HtmlKt.getAsHtml(pledge5 == null ? null : pledge5.getTitle()));
            TextView textView3 = binding.majSetTitle;
            Pledge pledge6 = holder.getFirstPledge();
            String melriRex = pledge6 == null ? null : pledge6.getMelriRex();
            textView3.setText(melriRex == null ? null : HtmlKt.getAsHtml(melriRex));
            // A null set or hard-mode string reaches setText as null, which leaves the view empty.
            TextView textView4 = binding.majSets;
            Pledge pledge7 = holder.getFirstPledge();
            String melriRexBoni = pledge7 == null ? null : pledge7.getMelriRexBoni();
            textView4.setText(melriRexBoni == null ? null : HtmlKt.getAsHtml(melriRexBoni));
            TextView textView5 = binding.majHardMode;
            Pledge pledge8 = holder.getFirstPledge();
            String hardMode = pledge8 == null ? null : pledge8.getHardMode();
            textView5.setText(hardMode == null ? null : HtmlKt.getAsHtml(hardMode));
            // LinkMovementMethod lets any links in the HTML hard-mode text respond to taps.
            textView5.setMovementMethod(LinkMovementMethod.getInstance());

            // The second pledge fills the glirion views using the same field mapping as the first.
            TextView textView6 = binding.glirionQuestGiver;
            Pledge pledge9 = holder.getSecondPledge();
            textView6.setText(HtmlKt.getAsHtml(pledge9 == null ? null : pledge9.getQuestGiver()));
            TextView textView7 = binding.glirionTitle;
            Pledge pledge10 = holder.getSecondPledge();
            textView7.setText(HtmlKt.getAsHtml(pledge10 == null ? null : pledge10.getTitle()));
            TextView textView8 = binding.glirionSetTitle;
            Pledge pledge11 = holder.getSecondPledge();
            String melriRex1 = pledge11 == null ? null : pledge11.getMelriRex();
            textView8.setText(melriRex1 == null ? null : HtmlKt.getAsHtml(melriRex1));
            TextView textView9 = binding.glirionSets;
            Pledge pledge12 = holder.getSecondPledge();
            String melriRexBoni1 = pledge12 == null ? null : pledge12.getMelriRexBoni();
            textView9.setText(melriRexBoni1 == null ? null : HtmlKt.getAsHtml(melriRexBoni1));
            TextView textView10 = binding.glirionHardMode;
            Pledge pledge13 = holder.getSecondPledge();
            String hardMode1 = pledge13 == null ? null : pledge13.getHardMode();
            textView10.setText(hardMode1 == null ? null : HtmlKt.getAsHtml(hardMode1));
            textView10.setMovementMethod(LinkMovementMethod.getInstance());

            // The third pledge fills the urgarlag views in the same way.
            TextView textView11 = binding.urgarlagQuestGiver;
            Pledge pledge14 = holder.getThirdPledge();
            textView11.setText(HtmlKt.getAsHtml(pledge14 == null ? null : pledge14.getQuestGiver()));
            TextView textView12 = binding.urgarlagTitle;
            Pledge pledge15 = holder.getThirdPledge();
            textView12.setText(HtmlKt.getAsHtml(pledge15 == null ? null : pledge15.getTitle()));
            TextView textView13 = binding.urgarlagSetTitle;
            Pledge pledge16 = holder.getThirdPledge();
            String melriRex2 = pledge16 == null ? null : pledge16.getMelriRex();
            textView13.setText(melriRex2 == null ? null : HtmlKt.getAsHtml(melriRex2));
            TextView textView14 = binding.urgarlagSets;
            Pledge pledge17 = holder.getThirdPledge();
            String melriRexBoni2 = pledge17 == null ? null : pledge17.getMelriRexBoni();
            textView14.setText(melriRexBoni2 == null ? null : HtmlKt.getAsHtml(melriRexBoni2));
            TextView textView15 = binding.urgarlagHardMode;
            Pledge pledge18 = holder.getThirdPledge();
            String hardMode2 = pledge18 == null ? null : pledge18.getHardMode();
            textView15.setText(hardMode2 == null ? null : HtmlKt.getAsHtml(hardMode2));
            textView15.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Lets ListAdapter decide which rows move, stay or rebind when a new list is submitted.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<MultiPledge> {

        @Override
        public boolean areContentsTheSame(
                MultiPledge oldItem,
                MultiPledge newItem
        ) {
            // Only the three titles are compared, null-safely through Intrinsics.areEqual. For
            // example, two entries with the same date and titles but different hardMode text count
            // as unchanged, so the card is not rebound.
            return Intrinsics.areEqual(oldItem.getPledgeList().get(0).getTitle(), newItem.getPledgeList().get(0).getTitle()) &&
                    Intrinsics.areEqual(oldItem.getPledgeList().get(1).getTitle(), newItem.getPledgeList().get(1).getTitle()) &&
                    Intrinsics.areEqual(oldItem.getPledgeList().get(2).getTitle(), newItem.getPledgeList().get(2).getTitle());
        }

        @Override
        public boolean areItemsTheSame(
                MultiPledge oldItem,
                MultiPledge newItem
        ) {
            // A row's identity is its date string: old and new entries with equal dateString are
            // treated as the same row, and areContentsTheSame then decides whether to rebind it.
            return Intrinsics.areEqual(oldItem.getDateString(), newItem.getDateString());
        }
    }
}
