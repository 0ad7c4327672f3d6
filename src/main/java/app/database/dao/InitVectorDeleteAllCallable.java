package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Clears the initialization_vectors table on the given connection, which must be an SQLiteConnection.
 */
public final class InitVectorDeleteAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return InitVectorDaoImpl.deleteAllInitVectors((SQLiteConnection) _connection);
  }
}
