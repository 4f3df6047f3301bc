/*
 * Shows a radio-button choice of set bonuses and reports the chosen SetBonusFilter through a
 * callback. Each radio button gets a BonusRadioClickListener that turns its text into a filter and
 * stores it in selectedFilter, reporting nothing yet. The apply button's FilterApplyClickListener
 * reports a non-NONE choice, sets applied and dismisses. The wrapper installed by
 * setOnDismissListener reports NONE when the dialog closes without apply. The view must be built
 * in onCreate before any click can arrive, and onDetachedFromWindow drops the view references.
 */
package app.melrirex.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.DialogFilterBySetBonusBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.shared.utils.AppUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog listing set bonuses as radio buttons. The choice reaches onApplyFilter only via the apply
 * button; otherwise NONE is sent on dismissal once a dismiss listener is set.
 */
public final class BonusFilterDialog extends AlertDialog {
    /**
     * Set true only by the apply button's listener, just before it dismisses; the dismiss wrapper
     * reads it to decide whether to send NONE. Only the constructor sets it to false.
     */
    public boolean applied;
    public AlertDialog.Builder builder;
    public DialogFilterBySetBonusBinding binding;
    /**
     * Texts shown as radio buttons in list order; each is later compared with the localized bonus
     * names, so only a text equal to one of them selects a filter. An empty list leaves the group
     * empty.
     */
    public final ArrayList<String> bonuses;
    /**
     * Receives the outcome: the chosen filter from the apply button, or NONE from the dismiss
     * wrapper.
     */
    public final Function1<SetBonusFilter, Unit> onApplyFilter;
    /**
     * Last filter picked by a radio click; starts as NONE, and a text matching no localized name
     * also yields NONE.
     */
    public SetBonusFilter selectedFilter;

    public BonusFilterDialog(Context context, ArrayList<String> listOfBonuses, Function1<? super SetBonusFilter, Unit> onApplyFilterCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(listOfBonuses, "listOfBonuses");
        Intrinsics.checkNotNullParameter(onApplyFilterCallback, "onApplyFilterCallback");
        this.bonuses = listOfBonuses;
        // A callback that accepts any supertype of SetBonusFilter also accepts SetBonusFilter
        // itself, so narrowing the wildcard type is sound.
        this.onApplyFilter = (Function1<SetBonusFilter, Unit>) onApplyFilterCallback;
        this.selectedFilter = SetBonusFilter.NONE;
        // Window features must be requested before content is set, which onCreate does later; the
        // transparent background lets the inflated layout's own shape show instead of the default
        // frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.applied = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_by_set_bonus, null, false);
        // missingId follows the lookup in progress, so a failed lookup names that view in the
        // exception; for example, with the radio group present but no filter button, it holds
        // R.id.filterButton when control falls through to the throw.
        int missingId = R.id.bonusRadioGroup;
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.bonusRadioGroup);
        if (radioGroup != null) {
            missingId = R.id.filterButton;
            Button button = (Button) inflate.findViewById(R.id.filterButton);
            if (button != null) {
                missingId = R.id.scrollView;
                ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scrollView);
                if (scrollView != null) {
                    this.binding = new DialogFilterBySetBonusBinding((ConstraintLayout) inflate, radioGroup, button, scrollView);
                    // The fifteen localized bonus names are read once here and shared by every
                    // radio listener, which compares the clicked text against them in this order.
                    String spellDamage = getContext().getString(R.string.one_piece_bonus_0);
                    Intrinsics.checkNotNullExpressionValue(spellDamage, "context.getString(R.string.one_piece_bonus_0)");
                    String weaponDamage = getContext().getString(R.string.one_piece_bonus_1);
                    Intrinsics.checkNotNullExpressionValue(weaponDamage, "context.getString(R.string.one_piece_bonus_1)");
                    String maxStamina = getContext().getString(R.string.one_piece_bonus_2);
                    Intrinsics.checkNotNullExpressionValue(maxStamina, "context.getString(R.string.one_piece_bonus_2)");
                    String maxMagicka = getContext().getString(R.string.one_piece_bonus_3);
                    Intrinsics.checkNotNullExpressionValue(maxMagicka, "context.getString(R.string.one_piece_bonus_3)");
                    String maxHealth = getContext().getString(R.string.one_piece_bonus_4);
                    Intrinsics.checkNotNullExpressionValue(maxHealth, "context.getString(R.string.one_piece_bonus_4)");
                    String weaponCrit = getContext().getString(R.string.one_piece_bonus_5);
                    Intrinsics.checkNotNullExpressionValue(weaponCrit, "context.getString(R.string.one_piece_bonus_5)");
                    String spellCrit = getContext().getString(R.string.one_piece_bonus_6);
                    Intrinsics.checkNotNullExpressionValue(spellCrit, "context.getString(R.string.one_piece_bonus_6)");
                    String staminaRecovery = getContext().getString(R.string.one_piece_bonus_7);
                    Intrinsics.checkNotNullExpressionValue(staminaRecovery, "context.getString(R.string.one_piece_bonus_7)");
                    String magickaRecovery = getContext().getString(R.string.one_piece_bonus_8);
                    Intrinsics.checkNotNullExpressionValue(magickaRecovery, "context.getString(R.string.one_piece_bonus_8)");
                    String healthRecovery = getContext().getString(R.string.one_piece_bonus_9);
                    Intrinsics.checkNotNullExpressionValue(healthRecovery, "context.getString(R.string.one_piece_bonus_9)");
                    String armor = getContext().getString(R.string.one_piece_bonus_10);
                    Intrinsics.checkNotNullExpressionValue(armor, "context.getString(R.string.one_piece_bonus_10)");
                    String physicalPen = getContext().getString(R.string.one_piece_bonus_11);
                    Intrinsics.checkNotNullExpressionValue(physicalPen, "context.getString(R.string.one_piece_bonus_11)");
                    String spellPen = getContext().getString(R.string.one_piece_bonus_12);
                    Intrinsics.checkNotNullExpressionValue(spellPen, "context.getString(R.string.one_piece_bonus_12)");
                    String healingDone = getContext().getString(R.string.one_piece_bonus_13);
                    Intrinsics.checkNotNullExpressionValue(healingDone, "context.getString(R.string.one_piece_bonus_13)");
                    String healingTaken = getContext().getString(R.string.one_piece_bonus_14);
                    Intrinsics.checkNotNullExpressionValue(healingTaken, "context.getString(R.string.one_piece_bonus_14)");
                    Intrinsics.checkNotNullExpressionValue(getContext().getString(R.string.one_piece_bonus_15), "context.getString(R.string.one_piece_bonus_15)");
                    DialogFilterBySetBonusBinding filterBinding = this.binding;
                    if (filterBinding != null) {
                        Intrinsics.checkNotNull(filterBinding);
                        setContentView(filterBinding.root);
                        DialogFilterBySetBonusBinding currentBinding = this.binding;
                        if (!(currentBinding == null || (button = currentBinding.button) == null)) {
                            // The apply listener holds this dialog and reads selectedFilter only
                            // when tapped, so it sees the latest radio choice.
                            button.setOnClickListener(new FilterApplyClickListener(this));
                        }
                        // One radio button per bonus text.
                        for (String bonus : this.bonuses) {
                            String bonusText = bonus;
                            RadioButton radioButton = new RadioButton(getContext());
                            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                            radioButton.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
                            radioButton.setText(bonusText);
                            // In scaled pixels, so the text follows the user's font size.
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                            // Each button captures its own text plus the shared names. Adding it
                            // to the RadioGroup keeps at most one button checked at a time, and
                            // the dialog-level lookup by id works only because setContentView has
                            // already run.
                            radioButton.setOnClickListener(new BonusRadioClickListener(this, bonusText, spellDamage, weaponDamage, maxStamina, maxMagicka, maxHealth, weaponCrit, spellCrit, staminaRecovery, magickaRecovery, healthRecovery, armor, physicalPen, spellPen, healingDone, healingTaken));
                            ((RadioGroup) findViewById(R.id.bonusRadioGroup)).addView(radioButton);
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
        // Reached only when a lookup returned null; the resource name of the view being looked up
        // goes into the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.log("onDetachedFromWindow()");
        // After this the dialog holds no references to the detached views; binding and builder are
        // read only in onCreate.
        this.binding = null;
        this.builder = null;
    }

    /**
     * The given listener runs when the dialog is dismissed. If apply has not been pressed by then,
     * the choice is reset and NONE sent first.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // If this method is never called, no wrapper exists and a dismissal without apply reports
        // nothing. Passing null still installs the wrapper, so NONE is reported with no follow-up
        // listener.
        super.setOnDismissListener(dialog -> {
            if (!this.applied) {
                SetBonusFilter setBonusFilter = SetBonusFilter.NONE;
                this.selectedFilter = setBonusFilter;
                this.onApplyFilter.invoke(setBonusFilter);
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
    }
}
