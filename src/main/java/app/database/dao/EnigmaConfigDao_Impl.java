/*
 * Stores, reads and deletes EnigmaConfig rows in the enigma_configurations table through Room. The
 * constructor builds three statement adapters whose bind methods map entity fields to SQL
 * parameters in column order, turning null strings into SQL NULL. Writes go to
 * DBUtil.performBlocking as writable and transactional, while getAll asks for a read-only
 * connection with no transaction. DeleteConfigCallable and DeleteAllConfigsCallable call back into
 * the static deleteBound and deleteAllRows, and selectAllConfigs turns a SELECT * into
 * EnigmaConfig objects. The raw-SQL helpers close their statement in a finally block.
 */
package app.database.dao;

import app.certificate.EnigmaConfig;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for enigma_configurations. Each public method runs its work as a Function1 on a
 * connection handed in by DBUtil.performBlocking.
 */
public final class EnigmaConfigDao_Impl implements EnigmaConfigDao {
    /**
     * Database passed to each DBUtil.performBlocking call.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor, each adapter pairs one SQL string with a bind method for
     * EnigmaConfig.
     */
    private final EntityInsertAdapter insertAdapter;
    private final EntityDeleteOrUpdateAdapter deleteAdapter;
    private final EntityDeleteOrUpdateAdapter updateAdapter;

    public EnigmaConfigDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `enigma_configurations` (`id`,`date_created`,`date_updated`,`name`,`description`,`config_version`,`reflector`,`plug_board`,`rotor_left`,`rotor_middle`,`rotor_right`,`initial_position_left`,`initial_position_middle`,`initial_position_right`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameters are 1-based and follow the column list: id, the two dates and
            // config_version use bindLong, and the ten strings use bindText or bindNull. Example:
            // a config whose name is null binds NULL at index 4 and its description text at 5.
            protected void bind(SQLiteStatement statement, EnigmaConfig enigmaConfig) {
                statement.bindLong(1, enigmaConfig.getId());
                statement.bindLong(2, enigmaConfig.getDateCreated());
                statement.bindLong(3, enigmaConfig.getDateUpdated());
                if (enigmaConfig.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, enigmaConfig.getName());
                }
                if (enigmaConfig.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, enigmaConfig.getDescription());
                }
                statement.bindLong(6, enigmaConfig.getConfigVersion());
                if (enigmaConfig.getReflector() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, enigmaConfig.getReflector());
                }
                if (enigmaConfig.getPlugboard() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, enigmaConfig.getPlugboard());
                }
                if (enigmaConfig.getRotorLeft() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, enigmaConfig.getRotorLeft());
                }
                if (enigmaConfig.getRotorMiddle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, enigmaConfig.getRotorMiddle());
                }
                if (enigmaConfig.getRotorRight() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, enigmaConfig.getRotorRight());
                }
                if (enigmaConfig.getInitialPositionLeft() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, enigmaConfig.getInitialPositionLeft());
                }
                if (enigmaConfig.getInitialPositionMiddle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, enigmaConfig.getInitialPositionMiddle());
                }
                if (enigmaConfig.getInitialPositionRight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, enigmaConfig.getInitialPositionRight());
                }
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (EnigmaConfig) obj);
            }
        };
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // Only the id identifies the row, so a config whose id matches nothing deletes
                // zero rows without error.
                return "DELETE FROM `enigma_configurations` WHERE `id` = ?";
            }

            protected void bind(SQLiteStatement statement, EnigmaConfig enigmaConfig) {
                statement.bindLong(1, enigmaConfig.getId());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (EnigmaConfig) obj);
            }
        };
        this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // The same getId() value is bound both for SET id and for the WHERE match, so the
                // row keeps its id and a missing id updates nothing. OR ABORT makes a constraint
                // conflict fail the statement.
                return "UPDATE OR ABORT `enigma_configurations` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`name` = ?,`description` = ?,`config_version` = ?,`reflector` = ?,`plug_board` = ?,`rotor_left` = ?,`rotor_middle` = ?,`rotor_right` = ?,`initial_position_left` = ?,`initial_position_middle` = ?,`initial_position_right` = ? WHERE `id` = ?";
            }

            // Positions 1 to 14 follow the SET list just as the insert adapter binds them, but the
            // id here is bound as is, with no nullif.
            protected void bind(SQLiteStatement statement, EnigmaConfig enigmaConfig) {
                statement.bindLong(1, enigmaConfig.getId());
                statement.bindLong(2, enigmaConfig.getDateCreated());
                statement.bindLong(3, enigmaConfig.getDateUpdated());
                if (enigmaConfig.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, enigmaConfig.getName());
                }
                if (enigmaConfig.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, enigmaConfig.getDescription());
                }
                statement.bindLong(6, enigmaConfig.getConfigVersion());
                if (enigmaConfig.getReflector() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, enigmaConfig.getReflector());
                }
                if (enigmaConfig.getPlugboard() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, enigmaConfig.getPlugboard());
                }
                if (enigmaConfig.getRotorLeft() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, enigmaConfig.getRotorLeft());
                }
                if (enigmaConfig.getRotorMiddle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, enigmaConfig.getRotorMiddle());
                }
                if (enigmaConfig.getRotorRight() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, enigmaConfig.getRotorRight());
                }
                if (enigmaConfig.getInitialPositionLeft() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, enigmaConfig.getInitialPositionLeft());
                }
                if (enigmaConfig.getInitialPositionMiddle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, enigmaConfig.getInitialPositionMiddle());
                }
                if (enigmaConfig.getInitialPositionRight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, enigmaConfig.getInitialPositionRight());
                }
                // WHERE clause: the row is matched by its id
                statement.bindLong(15, enigmaConfig.getId());
            }

            @Override
            protected void bind(SQLiteStatement statement, Object obj) {
                bind(statement, (EnigmaConfig) obj);
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Runs the insert adapter on the caller's connection and returns null, because a Function1
     * must return a value.
     */
    private Object insertConfig(EnigmaConfig enigmaConfig, SQLiteConnection connection) {
        this.insertAdapter.insert(connection, enigmaConfig);
        return null;
    }

    /**
     * Static entry that takes the DAO explicitly, so a Function1 holding only a DAO reference can
     * reach the private insertConfig.
     */
    public static Object insertBound(EnigmaConfigDao_Impl enigmaConfigDao_Impl, EnigmaConfig enigmaConfig, SQLiteConnection connection) {
        return enigmaConfigDao_Impl.insertConfig(enigmaConfig, connection);
    }

    /**
     * Deletes by id through deleteAdapter, drops the affected-row count that handle returns, and
     * returns null.
     */
    private Object deleteConfig(EnigmaConfig enigmaConfig, SQLiteConnection connection) {
        this.deleteAdapter.handle(connection, enigmaConfig);
        return null;
    }

    /**
     * Called by DeleteConfigCallable.invoke with the connection that DBUtil.performBlocking
     * supplies.
     */
    public static Object deleteBound(EnigmaConfigDao_Impl enigmaConfigDao_Impl, EnigmaConfig enigmaConfig, SQLiteConnection connection) {
        return enigmaConfigDao_Impl.deleteConfig(enigmaConfig, connection);
    }

    @Override
    public void deleteAll() {
        // The arguments false, true request a writable connection inside a transaction, so the
        // DELETE commits or rolls back as one unit.
        DBUtil.performBlocking(this.database, false, true, new DeleteAllConfigsCallable());
    }

    public static Object deleteAllRows(SQLiteConnection connection) {
        // An unfiltered DELETE removes every row, and one step() executes it. The statement is
        // closed even if step throws, and on an empty table nothing changes.
        SQLiteStatement statement = connection.prepare("DELETE FROM enigma_configurations");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    @Override
    public void delete(EnigmaConfig enigmaConfig) {
        // Blocks the calling thread until the delete finishes; the callable carries this DAO and
        // the config onto the connection.
        DBUtil.performBlocking(this.database, false, true, new DeleteConfigCallable(this, enigmaConfig));
    }

    @Override
    public void insert(EnigmaConfig enigmaConfig) {
        // Takes the same writable, transactional path as delete, with EnigmaConfigInsertFunction
        // carrying this DAO and the config.
        DBUtil.performBlocking(this.database, false, true, new EnigmaConfigInsertFunction(this, enigmaConfig));
    }

    @Override
    public List getAll() {
        // The arguments true, false request a read-only connection with no transaction, and the
        // Function1's result is cast to List, so it must return one.
        return (List) DBUtil.performBlocking(this.database, true, false, new EnigmaConfigSelectAllFunction());
    }

    /**
     * Maps each row of SELECT * to an EnigmaConfig in step order and returns a new mutable
     * ArrayList, which is empty, not null, when the table has no rows.
     */
    public static List selectAllConfigs(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM enigma_configurations");
        try {
            String initialPositionRight;
            // Columns are found by name, so their order in SELECT * does not matter, and a missing
            // column throws before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_created");
            int dateUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_updated");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int configVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "config_version");
            int reflectorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reflector");
            int plugboardIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "plug_board");
            int rotorLeftIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rotor_left");
            int rotorMiddleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rotor_middle");
            int rotorRightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rotor_right");
            int initialPositionLeftIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_position_left");
            int initialPositionMiddleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_position_middle");
            int initialPositionRightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_position_right");
            ArrayList arrayList = new ArrayList();
            // step() returns true while a row is available, so the loop ends after the last row.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                long dateCreated = statement.getLong(dateCreatedIndex);
                long dateUpdated = statement.getLong(dateUpdatedIndex);
                // Each nullable text column is checked with isNull first so that SQL NULL maps to
                // Java null.
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                // The narrowing cast keeps the low 32 bits, so 4294967297 would read back as 1;
                // values within int range are unchanged.
                int configVersion = (int) statement.getLong(configVersionIndex);
                String reflector = statement.isNull(reflectorIndex) ? null : statement.getText(reflectorIndex);
                String plugboard = statement.isNull(plugboardIndex) ? null : statement.getText(plugboardIndex);
                String rotorLeft = statement.isNull(rotorLeftIndex) ? null : statement.getText(rotorLeftIndex);
                String rotorMiddle = statement.isNull(rotorMiddleIndex) ? null : statement.getText(rotorMiddleIndex);
                String rotorRight = statement.isNull(rotorRightIndex) ? null : statement.getText(rotorRightIndex);
                String initialPositionLeft = statement.isNull(initialPositionLeftIndex) ? null : statement.getText(initialPositionLeftIndex);
                String initialPositionMiddle = statement.isNull(initialPositionMiddleIndex) ? null : statement.getText(initialPositionMiddleIndex);
                if (statement.isNull(initialPositionRightIndex)) {
                    initialPositionRight = null;
                } else {
                    initialPositionRight = statement.getText(initialPositionRightIndex);
                }
                // Constructor arguments follow the table's column order, matching the bind
                // positions used by insert and update.
                arrayList.add(new EnigmaConfig(id, dateCreated, dateUpdated, name, description, configVersion, reflector, plugboard, rotorLeft, rotorMiddle, rotorRight, initialPositionLeft, initialPositionMiddle, initialPositionRight));
            }
            return arrayList;
        } finally {
            // Closed in finally so the statement is released even when a column lookup or the
            // mapping throws.
            statement.close();
        }
    }
}
