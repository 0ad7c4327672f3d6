package com.beltalia.michael.crypto.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.CertificateDao;
import app.database.dao.CipherConfigurationDao;
import app.database.dao.FavoriteDao;
import app.database.dao.InitVectorDao;
import app.database.dao.KeyDao;
import app.database.dao.EnigmaConfigDao;
import app.database.dao.RecordDao;

/**
 * The app's Room database (schema version 6) with its seven tables: favorites, keys,
 * initialization_vectors, cipher_configurations, enigma_configurations, asymmetric_parameter_sets
 * and certificates. Room builds the concrete AppDatabase_Impl of this package by reflection.
 * The DAOs block the calling thread; main-thread queries are allowed because the stores and view
 * models call them directly.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "app_database";

    private static volatile AppDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public abstract KeyDao keyDao();

    public abstract InitVectorDao initVectorDao();

    public abstract CipherConfigurationDao cipherConfigurationDao();

    /** DAO of enigma_configurations. */
    public abstract EnigmaConfigDao enigmaConfigDao();

    /** DAO of asymmetric_parameter_sets (its interface is named RecordDao). */
    public abstract RecordDao asymmetricParameterDao();

    public abstract CertificateDao certificateDao();

    public static AppDatabase getInstance(Context context) {
        AppDatabase result = instance;
        if (result == null) {
            synchronized (AppDatabase.class) {
                result = instance;
                if (result == null) {
                    result = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .addMigrations(new Migration3To4(), new Migration4To5(), new Migration5To6())
                            .allowMainThreadQueries()
                            .build();
                    instance = result;
                }
            }
        }
        return result;
    }
}
