// Stands for Fresco's image view (Fresco ships native code and is not had here): keeps the image URI it is given.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public String uri;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores it; Fresco loads the image.
     */
    public void setImageURI(String uri) {
        this.uri = uri;
    }
}
