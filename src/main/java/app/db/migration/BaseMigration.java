/*
 * Runs one version step's SQL as a Room migration, inside a single transaction, with start and end
 * logging. Subclasses supply the statements through getStatements, and migrate executes them in
 * array order. A database already at version 14 or later returns before any statement runs.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import timber.log.Timber;

public abstract class BaseMigration extends Migration {

    public BaseMigration(int startVersion, int endVersion) {

        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Timber.d("begin DB migration from " + this.startVersion + " to " + this.endVersion);
        // databases already at schema version 14 or later need no step-by-step migration
        if (database.getVersion() >= 14) {
            Timber.d("skip migration (" + this.startVersion + " to " + this.endVersion + "), current version " + database.getVersion());
            return;
        }

        // If any statement throws, the transaction ends without being marked successful, so none
        // of this step's changes persist.
        database.beginTransaction();
        try {
            for (String statement : getStatements()) {
                database.execSQL(statement);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

            Timber.d("DB migration completed");
        }

    }

    public abstract String[] getStatements();
}
