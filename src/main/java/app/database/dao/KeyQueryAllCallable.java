package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Backs getAll with the unordered query; the argument must be an SQLiteConnection.
 */
public final class KeyQueryAllCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return KeyDaoImpl.queryAllKeys((SQLiteConnection) _connection);
  }
}
