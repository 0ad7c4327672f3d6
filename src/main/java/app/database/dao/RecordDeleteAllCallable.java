package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Passes the connection, cast to SQLiteConnection, to AsymmetricParameterDaoImpl.deleteAllSets; any other
 * type throws ClassCastException.
 */
public final class RecordDeleteAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return AsymmetricParameterDaoImpl.deleteAllSets((SQLiteConnection) _connection);
  }
}
