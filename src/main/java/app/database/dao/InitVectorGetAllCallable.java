package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Reads every initialization vector; the argument must be an SQLiteConnection or the cast throws
 * ClassCastException.
 */
public final class InitVectorGetAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return InitVectorDaoImpl.queryAllInitVectors((SQLiteConnection) _connection);
  }
}
