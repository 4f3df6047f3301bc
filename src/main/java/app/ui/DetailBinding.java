/*
 * Holds fourteen views from a detail screen layout for direct access: the header card, the name
 * and description texts, the amount row, an opt-in switch, three contribution texts, two
 * contribution cards and the agreement checkbox. The constructor takes the full set of thirty-six
 * views and stores only these.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DetailBinding {
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView firstText;
    public final CardView headerCard;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final AppCompatTextView nameText;
    public final SwitchMaterial optInSwitch;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView valueText;
    public final ConstraintLayout rootView;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CheckBox agreeCheckbox;

    /**
     * Argument order carries meaning: several neighbouring parameters share a type, and
     * contributionLabelOne sits between secondText and thirdText, so a shifted argument still
     * compiles but binds the wrong view.
     */
    public DetailBinding(ConstraintLayout rootView, AppCompatImageView backButton, CardView headerCard, LinearLayout headerContent, AppCompatTextView headerText, AppCompatImageView headerImage, LinearLayout subtitleContainer, AppCompatTextView subtitleText, AppCompatTextView nameText, AppCompatTextView descriptionText, AppCompatTextView pledgeText, AppCompatImageView amountIcon, AppCompatTextView totalLabel, AppCompatTextView totalValueText, AppCompatImageView editImage, CardView pledgeContainer, ConstraintLayout contributionContainer, CardView donationCard, LinearLayout donationContainer, SwitchMaterial optInSwitch, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView contributionLabelOne, AppCompatTextView thirdText, AppCompatImageView contributionIconOne, CardView contributionCardTop, LinearLayout sendContainer, AppCompatTextView sendText, AppCompatImageView contributionIconTwo, AppCompatImageView contributionIconThree, CardView contributionCardBottom, LinearLayout contributionContainerExtra, ScrollView agreementScroll, AppCompatTextView agreementText, CheckBox agreeCheckbox, LinearLayout agreementContainer) {
        this.rootView = rootView;
        this.headerCard = headerCard;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        // The amount row fields are named differently from their parameters: iconImage takes
        // amountIcon, labelText takes totalLabel and valueText takes totalValueText.
        this.iconImage = amountIcon;
        this.labelText = totalLabel;
        this.valueText = totalValueText;
        this.optInSwitch = optInSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // firstCard is the top contribution card and secondCard the bottom one, taken from the
        // twenty-sixth and thirty-first arguments.
        this.firstCard = contributionCardTop;
        this.secondCard = contributionCardBottom;
        this.agreeCheckbox = agreeCheckbox;
    }
}
