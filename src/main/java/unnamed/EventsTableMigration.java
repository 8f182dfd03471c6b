/*
 * Schema upgrade that adds three columns to the events table: a text pseudonymous id, and a clear
 * and an encrypted experiment id blob.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class EventsTableMigration implements EventSchema.Migration {

    @Override
    public final void upgrade(SQLiteDatabase sQLiteDatabase) {
        // Rows that already exist get NULL in each new column, because none of the columns
        // declares a default.
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN pseudonymous_id TEXT");
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN experiment_ids_clear_blob BLOB");
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN experiment_ids_encrypted_blob BLOB");
    }
}
