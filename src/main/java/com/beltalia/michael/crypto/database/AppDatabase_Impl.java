/*
 * Supplies the concrete database behind AppDatabase. The open delegate creates the seven tables
 * and Room's master table for schema version 6, the invalidation tracker follows the same TABLES
 * list, and each DAO accessor builds its implementation on first use. Room calls
 * createOpenDelegate and createInvalidationTracker itself while it builds and opens the database,
 * and the DAOs are handed out after that. TABLES is the one list used for dropping, clearing and
 * change tracking, so a new table has to be added there as well as in createAllTables.
 */
package com.beltalia.michael.crypto.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.database.dao.AsymmetricParameterDaoImpl;
import app.database.dao.CertificateDao;
import app.database.dao.CertificateDaoImpl;
import app.database.dao.CipherConfigurationDao;
import app.database.dao.CipherConfigurationDaoImpl;
import app.database.dao.EnigmaConfigDao_Impl;
import app.database.dao.FavoriteDao;
import app.database.dao.FavoriteDaoImpl;
import app.database.dao.InitVectorDao;
import app.database.dao.InitVectorDaoImpl;
import app.database.dao.KeyDao;
import app.database.dao.EnigmaConfigDao;
import app.database.dao.KeyDaoImpl;
import app.database.dao.RecordDao;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape of Room 2.7's generated implementation (this build runs no Room
 * annotation processor). Table definitions follow the DAO SQL and Migration3To4..5To6.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The version Room opens with. A database file at 3, 4 or 5 reaches it through the migrations
     * AppDatabase registers, while a fresh install runs createAllTables directly at 6.
     */
    static final int VERSION = 6;

    /**
     * Written into room_master_table when the tables are created and given to the delegate as the
     * identity hash, so every open compares the stored value against this one.
     */
    private static final String IDENTITY_HASH = "5d1b0e6f4c2a8e7d9b3f1a6c0e4d2b8a";

    /**
     * Every name here must also be created in createAllTables, because the invalidation tracker,
     * dropAllTables and clearAllTables all act on these names.
     */
    private static final String[] TABLES = {"favorites", "keys", "initialization_vectors",
            "cipher_configurations", "enigma_configurations", "asymmetric_parameter_sets", "certificates"};

    /**
     * Each DAO lives in a volatile field so the double-checked locking in its accessor publishes a
     * fully built instance; all seven accessors lock on this database object.
     */
    private volatile FavoriteDao _favoriteDao;
    private volatile KeyDao _keyDao;
    private volatile InitVectorDao _initVectorDao;
    private volatile CipherConfigurationDao _cipherConfigurationDao;
    private volatile EnigmaConfigDao _enigmaConfigDao;
    private volatile RecordDao _asymmetricParameterDao;
    private volatile CertificateDao _certificateDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The same hash is passed twice, as the identity hash and as the legacy hash, so a stored
        // value matching this constant passes the check.
        return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // IF NOT EXISTS lets this run on a file that already holds some of the tables.
                // favorites keeps nullable text columns, unlike the tables that use NOT NULL with
                // defaults.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tool_id` TEXT, `title` TEXT, `category` TEXT)");
                // With NOT NULL plus DEFAULT, an INSERT that leaves out one of these columns
                // stores 0 or '' instead of failing the NOT NULL constraint.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `keys` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`date_created` INTEGER NOT NULL DEFAULT 0, `date_updated` INTEGER NOT NULL DEFAULT 0, "
                        + "`key` TEXT NOT NULL DEFAULT '', `size_bits` INTEGER NOT NULL DEFAULT 0, "
                        + "`description` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '')");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `initialization_vectors` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`date_created` INTEGER NOT NULL DEFAULT 0, `date_updated` INTEGER NOT NULL DEFAULT 0, "
                        + "`iv_content` TEXT NOT NULL DEFAULT '', `size_bytes` INTEGER NOT NULL DEFAULT 0, "
                        + "`description` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '')");
                // This table mixes nullable columns (name, description, date_created, cipher_id,
                // cipher_mode) with NOT NULL ones that have no default, so every insert must give
                // key_mode, key_length and padding.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cipher_configurations` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, "
                        + "`date_created` INTEGER, `cipher_id` TEXT, `cipher_mode` TEXT, "
                        + "`key_mode` INTEGER NOT NULL, `key_length` INTEGER NOT NULL, `padding` INTEGER NOT NULL)");
                // config_version defaults to 1, not 0, so a row inserted without it is taken as
                // the first configuration format.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `enigma_configurations` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`date_created` INTEGER NOT NULL DEFAULT 0, `date_updated` INTEGER NOT NULL DEFAULT 0, "
                        + "`name` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '', "
                        + "`config_version` INTEGER NOT NULL DEFAULT 1, `reflector` TEXT NOT NULL DEFAULT '', "
                        + "`plug_board` TEXT NOT NULL DEFAULT '', `rotor_left` TEXT NOT NULL DEFAULT '', "
                        + "`rotor_middle` TEXT NOT NULL DEFAULT '', `rotor_right` TEXT NOT NULL DEFAULT '', "
                        + "`initial_position_left` TEXT NOT NULL DEFAULT '', "
                        + "`initial_position_middle` TEXT NOT NULL DEFAULT '', "
                        + "`initial_position_right` TEXT NOT NULL DEFAULT '')");
                // Every parameter column defaults to 0, so parameters an insert leaves out are
                // stored as 0.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `asymmetric_parameter_sets` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`date_created` INTEGER NOT NULL DEFAULT 0, `date_updated` INTEGER NOT NULL DEFAULT 0, "
                        + "`name` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '', "
                        + "`algorithm` TEXT NOT NULL DEFAULT '', "
                        + "`parameter_p` INTEGER NOT NULL DEFAULT 0, `parameter_q` INTEGER NOT NULL DEFAULT 0, "
                        + "`parameter_g` INTEGER NOT NULL DEFAULT 0, `parameter_e` INTEGER NOT NULL DEFAULT 0, "
                        + "`parameter_d` INTEGER NOT NULL DEFAULT 0, `parameter_x` INTEGER NOT NULL DEFAULT 0, "
                        + "`parameter_y` INTEGER NOT NULL DEFAULT 0, `parameter_a` INTEGER NOT NULL DEFAULT 0, "
                        + "`parameter_b` INTEGER NOT NULL DEFAULT 0, `parameter_n` INTEGER NOT NULL DEFAULT 0, "
                        + "`parameter_phi` INTEGER NOT NULL DEFAULT 0)");
                // The boolean columns are INTEGER with DEFAULT false, which SQLite stores as 0.
                // The certificate fields without a default, such as password, alias, serial and
                // public_key, must be given on every insert.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `certificates` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`version` INTEGER NOT NULL DEFAULT 1, "
                        + "`date_created` INTEGER NOT NULL DEFAULT 0, `date_updated` INTEGER NOT NULL DEFAULT 0, "
                        + "`password` TEXT NOT NULL, `password_salt` TEXT NOT NULL DEFAULT '', "
                        + "`password_hash_method` TEXT NOT NULL DEFAULT '', "
                        + "`is_password_protected` INTEGER NOT NULL DEFAULT false, "
                        + "`is_device_authentication_enabled` INTEGER NOT NULL DEFAULT false, "
                        + "`is_own_certificate` INTEGER NOT NULL DEFAULT false, "
                        + "`is_primary_certificate` INTEGER NOT NULL DEFAULT false, "
                        + "`display_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `serial` INTEGER NOT NULL, "
                        + "`type` TEXT NOT NULL, `type_version` INTEGER NOT NULL, `key_size` INTEGER NOT NULL, "
                        + "`validity_months` INTEGER NOT NULL, `not_before` INTEGER NOT NULL, "
                        + "`not_after` INTEGER NOT NULL, `signature_algorithm` TEXT NOT NULL, "
                        + "`signature` TEXT NOT NULL, `public_key` TEXT NOT NULL, `common_name` TEXT NOT NULL, "
                        + "`organization` TEXT NOT NULL, `country` TEXT NOT NULL, `locality` TEXT NOT NULL, "
                        + "`first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, "
                        + "`issuer` TEXT NOT NULL DEFAULT '', `asn1_format` TEXT NOT NULL DEFAULT '', "
                        + "`pem_format` TEXT NOT NULL DEFAULT '', `jwk_format` TEXT NOT NULL DEFAULT '')");
                // Room's bookkeeping table: its single row, id 42, holds the identity hash checked
                // on later opens.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Drops only the app's tables and leaves room_master_table; Room uses this when it
                // recreates the schema from scratch.
                for (String table : TABLES) {
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Runs on every open so the invalidation tracker is set up on this connection;
                // observed queries rely on it to run again after writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes full-text-search sync triggers before migrating; with no FTS tables in
                // this schema there are none to drop.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and the tracker watches
        // exactly the TABLES list.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // false asks for no foreign-key handling while clearing, which fits a schema that declares
        // no foreign keys.
        performClear(false, TABLES);
    }

    @Override
    public FavoriteDao favoriteDao() {
        // The unlocked read keeps later calls cheap; the second check inside the lock stops two
        // threads that both saw null from building two instances. The six accessors below work the
        // same way.
        if (_favoriteDao == null) {
            synchronized (this) {
                if (_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
            }
        }
        return _favoriteDao;
    }

    @Override
    public KeyDao keyDao() {
        if (_keyDao == null) {
            synchronized (this) {
                if (_keyDao == null) {
                    _keyDao = new KeyDaoImpl(this);
                }
            }
        }
        return _keyDao;
    }

    @Override
    public InitVectorDao initVectorDao() {
        if (_initVectorDao == null) {
            synchronized (this) {
                if (_initVectorDao == null) {
                    _initVectorDao = new InitVectorDaoImpl(this);
                }
            }
        }
        return _initVectorDao;
    }

    @Override
    public CipherConfigurationDao cipherConfigurationDao() {
        if (_cipherConfigurationDao == null) {
            synchronized (this) {
                if (_cipherConfigurationDao == null) {
                    _cipherConfigurationDao = new CipherConfigurationDaoImpl(this);
                }
            }
        }
        return _cipherConfigurationDao;
    }

    @Override
    public EnigmaConfigDao enigmaConfigDao() {
        if (_enigmaConfigDao == null) {
            synchronized (this) {
                if (_enigmaConfigDao == null) {
                    _enigmaConfigDao = new EnigmaConfigDao_Impl(this);
                }
            }
        }
        return _enigmaConfigDao;
    }

    @Override
    public RecordDao asymmetricParameterDao() {
        if (_asymmetricParameterDao == null) {
            synchronized (this) {
                if (_asymmetricParameterDao == null) {
                    _asymmetricParameterDao = new AsymmetricParameterDaoImpl(this);
                }
            }
        }
        return _asymmetricParameterDao;
    }

    @Override
    public CertificateDao certificateDao() {
        if (_certificateDao == null) {
            synchronized (this) {
                if (_certificateDao == null) {
                    _certificateDao = new CertificateDaoImpl(this);
                }
            }
        }
        return _certificateDao;
    }
}
