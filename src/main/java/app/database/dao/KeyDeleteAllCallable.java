package app.database.dao;

/**
 * Clears the keys table on the given connection, which must be an N0.b_2.
 */
public final class KeyDeleteAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return KeyDaoImpl.deleteAllKeys((N0.b_2) _connection);
  }
}
