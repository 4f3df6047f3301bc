/*
 * RecyclerView ListAdapter that renders Pledge entries into one of two row layouts and locks rows
 * past a cutoff unless fullVersion is set. groupBySet and notificationMode are read at bind time,
 * so a change shows only once rows are rebound. Each bind gives the row a fresh
 * PledgeItemClickListener carrying that row's lock state, the settings callback and the id
 * listener. DiffCallback reports every pair as different, so every submitted list rebinds all
 * rows.
 */
package app.melrirex.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.ViewholderMelriRexListBinding;
import de.taldavo.esopledges.shared.utils.HtmlKt;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.api.models.Pledge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapter that displays monster sets.
 */
public final class MelriRexAdapter extends ListAdapter<Pledge, MelriRexViewHolder> {

    /**
     * When true, only the first row stays unlocked, and locked rows show the notification-settings
     * title instead of pledge text.
     */
    public boolean notificationMode;
    public final Function1<Long, Unit> onSetClickedListener;
    public final boolean fullVersion;
    public final Function0<Unit> settingsCallback;
    /**
     * True selects the by-set layout (dungeonName2/setName2); false selects the by-dungeon layout
     * (dungeonName/setName).
     */
    public boolean groupBySet;

    @SuppressWarnings("unchecked")
    public MelriRexAdapter(
            Function1<? super Long, Unit> onSetClickedListener,
            boolean fullVersion,
            Function0<Unit> settingsCallback
    ) {
        super(new DiffCallback());
        // Unchecked cast narrowing the wildcard listener type; the adapter only ever passes Long
        // ids to it.
        this.onSetClickedListener = (Function1<Long, Unit>) onSetClickedListener;
        this.fullVersion = fullVersion;
        this.settingsCallback = settingsCallback;
        groupBySet = true;
    }

    public final void setNotificationMode(boolean enabled) {
        notificationMode = enabled;
    }

    public final void setGroupBySet(boolean enabled) {
        groupBySet = enabled;
        // Switching the grouping also turns notification mode off.
        notificationMode = false;
    }

    /**
     * Creates the view holder for new list elements.
     *
     * @param parent Parent ViewGroup - the list.
     * @param viewType View type of the new element.
     *
     * @return MelriRexViewHolder Viewholder
     */
    @Override
    public MelriRexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MelriRexViewHolder(
                ViewholderMelriRexListBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    /**
     * Binds data for each list element and adds listeners to them.
     *
     * @param holder ViewHolder for this list element which gets the data bound.
     * @param position Position in the list.
     */
    @Override
    public void onBindViewHolder(MelriRexViewHolder holder, int position) {
        // A null entry returns early, leaving the recycled holder showing whatever it last
        // displayed.
        Pledge pledge = getCurrentList().get(position);
        if (pledge == null) {
            return;
        }
        boolean listMode = groupBySet;
        boolean devMode = notificationMode;
        int setCount = getCurrentList().size();
        Function1<Long, Unit> listener = onSetClickedListener;

        Long id = pledge.getId();
        // A missing id becomes -1, the same value a fresh holder starts with.
        holder.pledgeId = id == null ? -1L : id;

        ViewholderMelriRexListBinding binding = holder.binding;
        Context ctx = binding.getRoot().getContext();
        if (ctx == null) {
            return;
        }
        // Only the first row shows the top spacer.
        if (holder.getAdapterPosition() == 0) {
            HtmlKt.show(binding.topPlaceHolder);
        } else {
            HtmlKt.hide(binding.topPlaceHolder);
        }
        // The bottom spacer appears on the last row only when there are at least two rows; a
        // single row gets only the top spacer.
        if (setCount > 1 && holder.getAdapterPosition() == setCount - 1) {
            HtmlKt.show(binding.bottomPlaceHolder);
        } else {
            HtmlKt.hide(binding.bottomPlaceHolder);
        }

        // Unless fullVersion is set, only the first entries are unlocked
        boolean lockItem = !fullVersion && holder.getAdapterPosition() > (devMode ? 0 : 4);
        String setName = pledge.getMelriRex();

        String title = ctx.getString(R.string.monster_list_dungeon_title) + " " + pledge.getTitle();

        // Only the visible layout receives new text; the hidden layout keeps whatever text it held
        // before.
        if (listMode) {
            binding.dungeonName2.setText(title);
            binding.setName2.setText(setName);
            HtmlKt.hide(binding.melriRexLayoutByDungeon);
            HtmlKt.show(binding.melriRexLayoutBySet);
        } else {
            binding.dungeonName.setText(title);
            binding.setName.setText(setName);
            HtmlKt.show(binding.melriRexLayoutByDungeon);
            HtmlKt.hide(binding.melriRexLayoutBySet);
        }

        if (lockItem) {
            // In notification mode a locked row overwrites the texts of both layouts, so the
            // placeholder title shows whichever layout is visible.
            if (devMode) {
                binding.dungeonName.setText(ctx.getString(R.string.settings_notification_title));
                binding.dungeonName2.setText(ctx.getString(R.string.settings_notification_title));
                binding.setName.setText(ctx.getString(R.string.settings_notification_title));
                binding.setName2.setText(ctx.getString(R.string.settings_notification_title));
            }
            binding.dungeonName.setTextColor(ContextCompat.getColor(ctx, R.color.lightGray));
            binding.dungeonName2.setTextColor(ContextCompat.getColor(ctx, R.color.lightGray));
            binding.setName.setTextColor(ContextCompat.getColor(ctx, R.color.lightGray));
            binding.setName2.setTextColor(ContextCompat.getColor(ctx, R.color.lightGray));
        } else {
            binding.dungeonName.setTextColor(ContextCompat.getColor(ctx, R.color.creme));
            binding.dungeonName2.setTextColor(ContextCompat.getColor(ctx, R.color.creme));
            binding.setName.setTextColor(ContextCompat.getColor(ctx, R.color.colorLegendary));
            binding.setName2.setTextColor(ContextCompat.getColor(ctx, R.color.colorLegendary));
        }
        // A new listener is attached on every bind, so it always reflects the current lock state
        // and mode rather than a recycled row's.
        binding.getRoot().setOnClickListener(
                new PledgeItemClickListener(
                        lockItem, ctx, devMode, settingsCallback,
                        listener, pledge
                )
        );
    }

    /**
     * Diffcallback that treats every item as changed, so the whole list is redrawn on each update.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<Pledge> {
        @Override
        public boolean areItemsTheSame(Pledge oldItem, Pledge newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(Pledge oldItem, Pledge newItem) {
            return false;
        }
    }

}
