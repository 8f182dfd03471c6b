/*
 * Holds four views for a card item, with the LinearLayout exposed as the root through getRoot for
 * BindingHolder callers. Every field is final and is set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements BindingHolder {
    public final LinearLayout root;
    public final MaterialCardView card;
    public final SimpleDraweeView image;
    public final TextView title;

    public CardItemBinding(LinearLayout root, MaterialCardView card, SimpleDraweeView image, TextView title) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
