/*
 * Room schema migration from version 3 to 4 that creates the `keys` table and rebuilds
 * `certificates` with extra columns. The rebuild copies every row into `_new_certificates`, drops
 * the old table, then renames the copy to `certificates`. These steps must run in this order. The
 * copy reads the old table before it is dropped, and the rename only succeeds once the original
 * name is free. Columns that are not copied get their declared defaults.
 */
package com.beltalia.michael.crypto.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class Migration3To4 extends Migration {
    public Migration3To4() {
        // The pair (3, 4) makes Room apply this migration only when the stored schema version is 3
        // and the target is 4.
        super(3, 4);
    }

    @Override
    public void migrate(SQLiteConnection database) {
        // Generate a new table for key entities
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `keys` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`date_created` INTEGER NOT NULL DEFAULT 0, " +
                "`date_updated` INTEGER NOT NULL DEFAULT 0, " +
                "`key` TEXT NOT NULL DEFAULT '', " +
                "`size_bits` INTEGER NOT NULL DEFAULT 0, " +
                "`description` TEXT NOT NULL DEFAULT '', " +
                "`type` TEXT NOT NULL DEFAULT '')");


        // Rebuild the certificates table with the new columns, keeping the existing rows
        String tableName = "certificates";
        // Each column left out of the copy list below (password_salt, password_hash_method,
        // is_password_protected, is_device_authentication_enabled, issuer and the three format
        // columns) has a NOT NULL default, so the copied rows still satisfy their constraints.
        SQLite.execSQL(database, "CREATE TABLE IF NOT EXISTS `_new_" + tableName + "` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`version` INTEGER NOT NULL DEFAULT 1, " +
                "`date_created` INTEGER NOT NULL DEFAULT 0, " +
                "`date_updated` INTEGER NOT NULL DEFAULT 0, " +
                "`password` TEXT NOT NULL, " +
                "`password_salt` TEXT NOT NULL DEFAULT '', " +
                "`password_hash_method` TEXT NOT NULL DEFAULT '', " +
                "`is_password_protected` INTEGER NOT NULL DEFAULT false, " +
                "`is_device_authentication_enabled` INTEGER NOT NULL DEFAULT false, " +
                "`is_own_certificate` INTEGER NOT NULL DEFAULT false, " +
                "`is_primary_certificate` INTEGER NOT NULL DEFAULT false, " +
                "`display_name` TEXT NOT NULL, " +
                "`alias` TEXT NOT NULL, " +
                "`serial` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`type_version` INTEGER NOT NULL, " +
                "`key_size` INTEGER NOT NULL, " +
                "`validity_months` INTEGER NOT NULL, " +
                "`not_before` INTEGER NOT NULL, " +
                "`not_after` INTEGER NOT NULL, " +
                "`signature_algorithm` TEXT NOT NULL, " +
                "`signature` TEXT NOT NULL, " +
                "`public_key` TEXT NOT NULL, " +
                "`common_name` TEXT NOT NULL, " +
                "`organization` TEXT NOT NULL, " +
                "`country` TEXT NOT NULL, " +
                "`locality` TEXT NOT NULL, " +
                "`first_name` TEXT NOT NULL, " +
                "`last_name` TEXT NOT NULL, " +
                "`issuer` TEXT NOT NULL DEFAULT '', " +
                "`asn1_format` TEXT NOT NULL DEFAULT '', " +
                "`pem_format` TEXT NOT NULL DEFAULT '', " +
                "`jwk_format` TEXT NOT NULL DEFAULT '')");

        // The same list is used on both sides of INSERT…SELECT, so values map by position, and the
        // old table must contain every listed column or the statement fails.
        String columnList = "`id`,`version`,`date_created`,`date_updated`,`password`,`is_own_certificate`,`is_primary_certificate`,`display_name`,`alias`,`serial`,`type`,`type_version`,`key_size`,`validity_months`,`not_before`,`not_after`,`signature_algorithm`,`signature`,`public_key`,`common_name`,`organization`,`country`,`locality`,`first_name`,`last_name`";
        // Copying `id` keeps each row's id unchanged.
        SQLite.execSQL(database, "INSERT INTO `_new_" + tableName + "` (" + columnList + ") SELECT " + columnList + " FROM `" + tableName + "`");
        SQLite.execSQL(database, "DROP TABLE `" + tableName + "`");
        // Renaming the copy back restores the name that the rest of the schema uses.
        SQLite.execSQL(database, "ALTER TABLE `_new_" + tableName + "` RENAME TO `" + tableName + "`");
    }

}
