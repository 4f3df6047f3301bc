package app.melrirex.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.PledgeDialogBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.shared.utils.AppUtils;

import java.util.ArrayList;

/**
 * Dialog listing set bonuses as radio buttons. The choice reaches onApplyFilter only via the apply
 * button; otherwise NONE is sent when a dismiss listener is set.
 */
public final class BonusFilterDialog extends AlertDialog {
    public boolean applied;
    public AlertDialog.Builder builder;
    public PledgeDialogBinding binding;
    public final ArrayList<String> bonuses;
    public final i.s.b.l_2<SetBonusFilter, i.m_2> onApplyFilter;
    public SetBonusFilter selectedFilter;

    public BonusFilterDialog(Context context, ArrayList<String> listOfBonuses, i.s.b.l_2<? super SetBonusFilter, i.m_2> onApplyFilterCallback) {
        super(context);
        i.s.c.h_2.e(context, "mContext");
        i.s.c.h_2.e(listOfBonuses, "listOfBonuses");
        i.s.c.h_2.e(onApplyFilterCallback, "onApplyFilterCallback");
        this.bonuses = listOfBonuses;
        this.onApplyFilter = (i.s.b.l_2<SetBonusFilter, i.m_2>) onApplyFilterCallback;
        // The default is NONE, so applying with nothing picked sends no callback.
        this.selectedFilter = SetBonusFilter.NONE;
        // Feature 1 requests a window with no title.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.applied = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_by_set_bonus, (ViewGroup) null, false);
        // missingId follows each lookup, so the exception names the first view that is absent.
        int missingId = R.id.bonusRadioGroup;
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.bonusRadioGroup);
        if (radioGroup != null) {
            missingId = R.id.filterButton;
            Button button = (Button) inflate.findViewById(R.id.filterButton);
            if (button != null) {
                missingId = R.id.scrollView;
                ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scrollView);
                if (scrollView != null) {
                    this.binding = new PledgeDialogBinding((ConstraintLayout) inflate, radioGroup, button, scrollView);
                    // Resolved once and passed to every radio listener for label matching. Texts 0
                    // to 14 map to filters in this order.
                    String spellDamage = getContext().getString(R.string.one_piece_bonus_0);
                    i.s.c.h_2.d(spellDamage, "context.getString(R.string.one_piece_bonus_0)");
                    String weaponDamage = getContext().getString(R.string.one_piece_bonus_1);
                    i.s.c.h_2.d(weaponDamage, "context.getString(R.string.one_piece_bonus_1)");
                    String maxStamina = getContext().getString(R.string.one_piece_bonus_2);
                    i.s.c.h_2.d(maxStamina, "context.getString(R.string.one_piece_bonus_2)");
                    String maxMagicka = getContext().getString(R.string.one_piece_bonus_3);
                    i.s.c.h_2.d(maxMagicka, "context.getString(R.string.one_piece_bonus_3)");
                    String maxHealth = getContext().getString(R.string.one_piece_bonus_4);
                    i.s.c.h_2.d(maxHealth, "context.getString(R.string.one_piece_bonus_4)");
                    String weaponCrit = getContext().getString(R.string.one_piece_bonus_5);
                    i.s.c.h_2.d(weaponCrit, "context.getString(R.string.one_piece_bonus_5)");
                    String spellCrit = getContext().getString(R.string.one_piece_bonus_6);
                    i.s.c.h_2.d(spellCrit, "context.getString(R.string.one_piece_bonus_6)");
                    String staminaRecovery = getContext().getString(R.string.one_piece_bonus_7);
                    i.s.c.h_2.d(staminaRecovery, "context.getString(R.string.one_piece_bonus_7)");
                    String magickaRecovery = getContext().getString(R.string.one_piece_bonus_8);
                    i.s.c.h_2.d(magickaRecovery, "context.getString(R.string.one_piece_bonus_8)");
                    String healthRecovery = getContext().getString(R.string.one_piece_bonus_9);
                    i.s.c.h_2.d(healthRecovery, "context.getString(R.string.one_piece_bonus_9)");
                    String armor = getContext().getString(R.string.one_piece_bonus_10);
                    i.s.c.h_2.d(armor, "context.getString(R.string.one_piece_bonus_10)");
                    String physicalPen = getContext().getString(R.string.one_piece_bonus_11);
                    i.s.c.h_2.d(physicalPen, "context.getString(R.string.one_piece_bonus_11)");
                    String spellPen = getContext().getString(R.string.one_piece_bonus_12);
                    i.s.c.h_2.d(spellPen, "context.getString(R.string.one_piece_bonus_12)");
                    String healingDone = getContext().getString(R.string.one_piece_bonus_13);
                    i.s.c.h_2.d(healingDone, "context.getString(R.string.one_piece_bonus_13)");
                    String healingTaken = getContext().getString(R.string.one_piece_bonus_14);
                    i.s.c.h_2.d(healingTaken, "context.getString(R.string.one_piece_bonus_14)");
                    // Bonus text 15 is fetched and checked but has no filter.
                    i.s.c.h_2.d(getContext().getString(R.string.one_piece_bonus_15), "context.getString(R.string.one_piece_bonus_15)");
                    PledgeDialogBinding pledgeDialogBinding = this.binding;
                    if (pledgeDialogBinding != null) {
                        i.s.c.h_2.c(pledgeDialogBinding);
                        setContentView(pledgeDialogBinding.root);
                        PledgeDialogBinding currentBinding = this.binding;
                        if (!(currentBinding == null || (button = currentBinding.button) == null)) {
                            button.setOnClickListener(new FilterApplyClickListener(this));
                        }
                        // One radio button per bonus text.
                        for (String bonus : this.bonuses) {
                            String bonusText = bonus;
                            RadioButton radioButton = new RadioButton(getContext());
                            radioButton.setTextColor(f.h.c.a.a(getContext(), R.color.colorPrimary));
                            radioButton.setButtonTintList(f.h.c.a.b(getContext(), R.color.colorPrimary));
                            radioButton.setText(bonusText);
                            // Unit 2 is scaled pixels, so the text follows the user's font size.
                            radioButton.setTextSize(2, 16.0f);
                            radioButton.setOnClickListener(new BonusRadioClickListener(this, bonusText, spellDamage, weaponDamage, maxStamina, maxMagicka, maxHealth, weaponCrit, spellCrit, staminaRecovery, magickaRecovery, healthRecovery, armor, physicalPen, spellPen, healingDone, healingTaken));
                            ((RadioGroup) findViewById(R.id.bonusRadioGroup)).addView(radioButton);
                        }
                        // This builder only gets cancelable set and a dialog created from it; that
                        // dialog is never shown.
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
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.log("onDetachedFromWindow()");
        // Drops view and builder references once the window detaches.
        this.binding = null;
        this.builder = null;
    }

    /**
     * This runs when a dismiss listener is set, not when the dialog is dismissed. If apply has not
     * been pressed yet, the choice is reset and NONE sent at once.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        if (!this.applied) {
            SetBonusFilter setBonusFilter = SetBonusFilter.NONE;
            this.selectedFilter = setBonusFilter;
            this.onApplyFilter.i(setBonusFilter);
        }
    }
}
