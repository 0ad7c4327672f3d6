package app.database.dao;

/**
 * Backs getAll with the unordered query; the argument must be an N0.b_2.
 */
public final class KeyQueryAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return KeyDaoImpl.queryAllKeys((N0.b_2) _connection);
  }
}
