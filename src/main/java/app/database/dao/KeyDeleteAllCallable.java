package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Clears the keys table on the given connection, which must be an SQLiteConnection.
 */
public final class KeyDeleteAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return KeyDaoImpl.deleteAllKeys((SQLiteConnection) _connection);
  }
}
