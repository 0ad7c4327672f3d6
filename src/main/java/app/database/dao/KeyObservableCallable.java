package app.database.dao;

/**
 * Backs observeKeys with the date-ordered query; the argument must be an N0.b_2.
 */
public final class KeyObservableCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return KeyDaoImpl.queryAllKeysByDate((N0.b_2) _connection);
  }
}
