/*
 * Room migration from schema version 5 to 6 that adds `name` and `description` columns to
 * `asymmetric_parameter_sets` and creates the `enigma_configurations` table, whose reflector, plug
 * board, rotors and start positions are all stored as text.
 */
package com.beltalia.michael.crypto.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    /**
     * Unlike CREATE TABLE IF NOT EXISTS, ADD COLUMN fails when the column already exists, so a
     * second run of this method would throw.
     */
    @Override
    public void migrate(SQLiteConnection database) {
        // Add metadata columns to asymmetric_parameter_sets
        SQLite.execSQL(database, "ALTER TABLE `asymmetric_parameter_sets` " +
                "ADD COLUMN `name` TEXT NOT NULL DEFAULT ''");
        // SQLite takes one column per ALTER statement. A NOT NULL column added this way needs a
        // non-null default, so existing rows receive ''.
        SQLite.execSQL(database, "ALTER TABLE `asymmetric_parameter_sets` " +
                "ADD COLUMN `description` TEXT NOT NULL DEFAULT ''");

        // Create table for enigma configurations
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `enigma_configurations` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`date_created` INTEGER NOT NULL DEFAULT 0, " +
                "`date_updated` INTEGER NOT NULL DEFAULT 0, " +
                "`name` TEXT NOT NULL DEFAULT '', " +
                "`description` TEXT NOT NULL DEFAULT '', " +
                "`config_version` INTEGER NOT NULL DEFAULT 1, " +
                "`reflector` TEXT NOT NULL DEFAULT '', " +
                "`plug_board` TEXT NOT NULL DEFAULT '', " +
                "`rotor_left` TEXT NOT NULL DEFAULT '', " +
                "`rotor_middle` TEXT NOT NULL DEFAULT '', " +
                "`rotor_right` TEXT NOT NULL DEFAULT '', " +
                "`initial_position_left` TEXT NOT NULL DEFAULT '', " +
                "`initial_position_middle` TEXT NOT NULL DEFAULT '', " +
                "`initial_position_right` TEXT NOT NULL DEFAULT '')");
    }
}
