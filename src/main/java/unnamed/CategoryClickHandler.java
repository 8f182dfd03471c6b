/*
 * Click callback for a blog category. It puts the category key into an Intent under "STRING" and
 * emits it tagged "BLOG_CATEGORY_ID" through the screen's event emitter, ignoring its argument and
 * returning Unit.
 */
package unnamed;

import android.content.Intent;

import com.evneren.eightpm4d.server.response.Category;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryClickHandler implements Function1 {

    public final BlogScreen screen;

    public final Category category;

    public CategoryClickHandler(BlogScreen screen, Category category) {
        this.screen = screen;
        this.category = category;
    }

    @Override
    public final Object invoke(Object obj) {
        ResourceProvider resourceProvider = screen.resourceProvider.getValue();
        EventEmitter onEvent = resourceProvider.onEvent;
        Intent intent = new Intent();
        // A null category still emits an event, with a null key in the extra.
        intent.putExtra("STRING", category != null ? category.getKey() : null);
        onEvent.emit(new Pair<>("BLOG_CATEGORY_ID", intent));
        return Unit.INSTANCE;
    }
}
