package com.beltalia.michael.crypto.database;

final class Migration5To6 extends I0.b_2 {
    public Migration5To6() {
        super(5, 6);
    }

    /**
     * Expects asymmetric_parameter_sets from the 4→5 step. ADD COLUMN has no IF NOT EXISTS, so
     * running it on a table that already has these columns fails.
     */
    @Override
    public void a(N0.b_2 database) {
        // Add metadata columns to asymmetric_parameter_sets
        N0.a_2.a(database, "ALTER TABLE `asymmetric_parameter_sets` " +
                "ADD COLUMN `name` TEXT NOT NULL DEFAULT ''");
        N0.a_2.a(database, "ALTER TABLE `asymmetric_parameter_sets` " +
                "ADD COLUMN `description` TEXT NOT NULL DEFAULT ''");

        // Create table for enigma configurations
        N0.a_2.a(database, "CREATE TABLE IF NOT EXISTS `enigma_configurations` (" +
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
