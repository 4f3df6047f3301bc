/*
 * Shows one pledge in a dialog. The constructor fixes the pledge and a no-title, transparent
 * window; onCreate inflates the layout, checks six views, fills four text views from the pledge
 * and makes a tap on the container close the dialog through PledgeDialogCloseListener.
 * onDetachedFromWindow then drops the view references. The pledge is read only in onCreate.
 */
package app.melrirex.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.SummaryBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.shared.utils.HtmlKt;

import kotlin.jvm.internal.Intrinsics;

public final class MelriRexDialog extends AlertDialog {
    public AlertDialog.Builder builder;
    public SummaryBinding binding;
    /**
     * Source of all four texts; the constructor check requires it to be non-null.
     */
    public final Pledge pledge;

    public MelriRexDialog(Context context, Pledge singlePledge) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(singlePledge, "singlePledge");
        this.pledge = singlePledge;
        // Must come before setContentView in onCreate; the transparent background leaves only the
        // layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_monster_set, null, false);
        // missingId follows the lookup in progress so the final exception names the absent view;
        // for example, if the dungeon view is found but questGiver is not, the message names
        // R.id.questGiver.
        int missingId = R.id.clickContainer;
        ConstraintLayout clickContainer = (ConstraintLayout) inflate.findViewById(R.id.clickContainer);
        if (clickContainer != null) {
            missingId = R.id.dungeon;
            AppCompatTextView dungeonView = (AppCompatTextView) inflate.findViewById(R.id.dungeon);
            if (dungeonView != null) {
                missingId = R.id.questGiver;
                AppCompatTextView questGiverView = (AppCompatTextView) inflate.findViewById(R.id.questGiver);
                if (questGiverView != null) {
                    missingId = R.id.scrollView;
                    ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        missingId = R.id.setInfo;
                        AppCompatTextView setInfoView = (AppCompatTextView) inflate.findViewById(R.id.setInfo);
                        if (setInfoView != null) {
                            missingId = R.id.setTitle;
                            AppCompatTextView setTitleView = (AppCompatTextView) inflate.findViewById(R.id.setTitle);
                            if (setTitleView != null) {
                                // Views are bound only after all six lookups succeed, so binding
                                // is never half-built.
                                this.binding = new SummaryBinding((ConstraintLayout) inflate, clickContainer, dungeonView, questGiverView, scrollView, setInfoView, setTitleView);
                                SummaryBinding summaryBinding = this.binding;
                                if (summaryBinding != null) {
                                    Intrinsics.checkNotNull(summaryBinding);
                                    setContentView(summaryBinding.root);
                                    SummaryBinding currentBinding = this.binding;
                                    ViewGroup clickTarget = currentBinding == null ? null : currentBinding.container;
                                    if (clickTarget != null) {
                                        // Tapping anywhere on the container dismisses the dialog.
                                        clickTarget.setOnClickListener(new PledgeDialogCloseListener(this));
                                    }
                                    SummaryBinding boundViews = this.binding;
                                    if (boundViews != null) {
                                        // Note the mapping: the pledge title goes to the dungeon
                                        // view and the melriRex value to the setTitle view, while
                                        // questGiver and the bonus text fill their same-named
                                        // views; each string passes through getAsHtml first.
                                        boundViews.questGiver.setText(HtmlKt.getAsHtml(this.pledge.getQuestGiver()));
                                        boundViews.dungeon.setText(HtmlKt.getAsHtml(this.pledge.getTitle()));
                                        boundViews.setTitle.setText(HtmlKt.getAsHtml(this.pledge.getMelriRex()));
                                        boundViews.setInfo.setText(HtmlKt.getAsHtml(this.pledge.getMelriRexBoni()));
                                    }
                                    this.builder = new AlertDialog.Builder(getContext());
                                    AlertDialog.Builder newBuilder = this.builder;
                                    if (newBuilder != null) {
                                        newBuilder.setCancelable(true);
                                    }
                                    AlertDialog.Builder currentBuilder = this.builder;
                                    if (currentBuilder != null) {
                                        currentBuilder.create();
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.log("onDetachedFromWindow()");
        // Clears the view references once the window is detached; binding and builder are read
        // nowhere else in this class.
        this.binding = null;
        this.builder = null;
    }
}
