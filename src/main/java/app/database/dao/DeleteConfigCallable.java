/*
 * Binds a DAO and one EnigmaConfig into a Function1 that, given an SQLiteConnection, deletes that
 * config through EnigmaConfigDao_Impl.deleteBound; EnigmaConfigDao_Impl.delete creates one per
 * call.
 */
package app.database.dao;

import app.certificate.EnigmaConfig;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class DeleteConfigCallable implements Function1 {
    public final EnigmaConfigDao_Impl owner;
    public final EnigmaConfig config;

    public DeleteConfigCallable(EnigmaConfigDao_Impl enigmaConfigDao_Impl, EnigmaConfig enigmaConfig) {
        this.owner = enigmaConfigDao_Impl;
        this.config = enigmaConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        return EnigmaConfigDao_Impl.deleteBound(this.owner, this.config, (SQLiteConnection) obj);
    }
}
