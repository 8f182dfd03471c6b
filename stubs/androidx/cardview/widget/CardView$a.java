// Stands for CardView's delegate under the obfuscated name the code uses (the served jar's is the anonymous CardView$1 of a package-private interface).
package androidx.cardview.widget;

import unnamed.CardBackground;
import unnamed.CardViewDelegate;

public class CardView$a implements CardViewDelegate {
    public CardBackground a;
    public final CardView this$0;

    public CardView$a(CardView cardView) {
        this$0 = cardView;
    }

    public void a(int left, int top, int right, int bottom) {
        this$0.setContentPadding(left, top, right, bottom);
    }
}
