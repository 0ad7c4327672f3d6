/*
 * Room migration from schema version 4 to 5 that only adds two tables, `initialization_vectors`
 * and `asymmetric_parameter_sets`, and leaves existing tables and rows unchanged. Both statements
 * use CREATE TABLE IF NOT EXISTS, so a table that already exists is skipped instead of causing a
 * failure.
 */
package com.beltalia.michael.crypto.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    /**
     * Each parameter column is an SQLite INTEGER, which holds at most a signed 64-bit value, and
     * defaults to 0. An insert that omits a parameter therefore stores 0. Text columns default to
     * '' for the same reason.
     */
    @Override
    public void migrate(SQLiteConnection database) {
        // Generate a new table for iv entities
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `initialization_vectors` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`date_created` INTEGER NOT NULL DEFAULT 0, " +
                "`date_updated` INTEGER NOT NULL DEFAULT 0, " +
                "`iv_content` TEXT NOT NULL DEFAULT '', " +
                "`size_bytes` INTEGER NOT NULL DEFAULT 0, " +
                "`description` TEXT NOT NULL DEFAULT '', " +
                "`type` TEXT NOT NULL DEFAULT '')");

        // Generate a new table for asymmetric parameter sets
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `asymmetric_parameter_sets` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`date_created` INTEGER NOT NULL DEFAULT 0, " +
                "`date_updated` INTEGER NOT NULL DEFAULT 0, " +
                "`algorithm` TEXT NOT NULL DEFAULT '', " +
                "`parameter_p` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_q` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_g` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_e` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_d` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_x` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_y` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_a` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_b` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_n` INTEGER NOT NULL DEFAULT 0, " +
                "`parameter_phi` INTEGER NOT NULL DEFAULT 0)");
    }
}
