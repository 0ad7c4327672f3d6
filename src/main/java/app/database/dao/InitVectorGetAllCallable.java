package app.database.dao;

/**
 * Reads every initialization vector; the argument must be an N0.b_2 or the cast throws
 * ClassCastException.
 */
public final class InitVectorGetAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return InitVectorDaoImpl.queryAllInitVectors((N0.b_2) _connection);
  }
}
