/*
 * Base for versioned migrations: execute runs the suspending doMigration on the calling thread via
 * runBlocking, then logs completion with the subclass's version.
 */
package app.domain.usecase.migration

import app.logging.Logger
import kotlinx.coroutines.runBlocking

abstract class AppMigrationUseCase {
    fun execute() {
        // A version of 1.23 only adds a log line; the migration still runs.
        if (getVersion() == "1.23") {
            Logger.log("current version is different than the migration target, ${getVersion()} == 1.23")
        }
        runBlocking { doMigration() }
        Logger.log("app migration for ${getVersion()} finished")
    }

    abstract suspend fun doMigration()
    abstract fun getVersion(): String
}
