// Stands for Google datatransport's SchemaManager (its Migration step).
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class EventSchema {
    public interface Migration {
        void upgrade(SQLiteDatabase db);
    }
}
