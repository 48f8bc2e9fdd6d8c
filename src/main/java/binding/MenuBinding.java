/*
 * Keeps four drawer cards as final fields, each set once in the constructor, so menu code reaches
 * them without view lookups.
 */
package binding;

import androidx.cardview.widget.CardView;

/**
 * The drawer menu's cards.
 */
public final class MenuBinding {
    public final CardView homeCard;
    public final CardView privacyCard;
    public final CardView rateCard;
    public final CardView shareCard;

    public MenuBinding(CardView homeCard, CardView privacyCard, CardView rateCard, CardView shareCard) {
        this.homeCard = homeCard;
        this.privacyCard = privacyCard;
        this.rateCard = rateCard;
        this.shareCard = shareCard;
    }
}
