package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Backs observeKeys with the date-ordered query; the argument must be an SQLiteConnection.
 */
public final class KeyObservableCallable implements Function1 {
  public final Object invoke(final Object _connection) {
    return KeyDaoImpl.queryAllKeysByDate((SQLiteConnection) _connection);
  }
}
