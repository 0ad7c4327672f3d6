package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Passes the connection, cast to SQLiteConnection, to AsymmetricParameterDaoImpl.selectAllSets.
 */
public final class RecordQueryAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return AsymmetricParameterDaoImpl.selectAllSets((SQLiteConnection) _connection);
  }
}
