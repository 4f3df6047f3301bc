/*
 * Shares a day's three pledges as plain text. On click it builds a message from the app name, two
 * share strings, the holder's mainDate and each card's quest giver and title, then opens the
 * system chooser with an ACTION_SEND intent. The context and the share strings are read through
 * binding, while the card texts come from itemBinding.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.PledgeItemBinding;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.R;

public final class SharePledgesClickListener implements View.OnClickListener {
    public final PledgeItemBinding binding;
    public final PledgeViewHolder viewHolder;
    public final PledgeItemBinding itemBinding;

    public SharePledgesClickListener(PledgeItemBinding pledgeItemBinding, PledgeViewHolder pledgeViewHolder, PledgeItemBinding itemBinding) {
        this.binding = pledgeItemBinding;
        this.viewHolder = pledgeViewHolder;
        this.itemBinding = itemBinding;
    }

    @Override
    public final void onClick(View view) {
        PledgeItemBinding binding = this.binding;
        PledgeViewHolder viewHolder = this.viewHolder;
        PledgeItemBinding itemBinding = this.itemBinding;
        Context context = binding.getRoot().getContext();
        // With no context the click does nothing. The root view is asked for its context again for
        // each lookup below.
        if (context != null) {
            String subTitle = binding.getRoot().getContext().getString(R.string.share_sub_title);
            String subSubTitle = binding.getRoot().getContext().getString(R.string.share_sub_sub_title);
            // Format: "[app name]", subtitle, then subSubTitle with mainDate, then a
            // "header:\ntext" block for each card separated by blank lines.
            String text = AppUtils.startingWith('[').append(context.getString(R.string.app_name)).append("]\n").append(subTitle)
                    .append("\n\n").append(subSubTitle).append(' ').append(viewHolder.mainDate).append(":\n\n")
                    .append(itemBinding.majQuestGiver.getText()).append(":\n").append(itemBinding.majTitle.getText()).append("\n\n")
                    .append(itemBinding.glirionQuestGiver.getText()).append(":\n").append(itemBinding.glirionTitle.getText()).append("\n\n")
                    .append(itemBinding.urgarlagQuestGiver.getText()).append(":\n").append(itemBinding.urgarlagTitle.getText()).append("\n\n")
                    .toString();
            // ACTION_SEND with text/plain and EXTRA_TEXT is the standard form that receiving apps
            // accept for a text share.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            // A null title lets the system use its default heading. createChooser shows the picker
            // even when the user has a default share app.
            Intent chooser = Intent.createChooser(intent, null);
            Context startContext = binding.getRoot().getContext();
            if (startContext != null) {
                startContext.startActivity(chooser);
            }
        }
    }
}
