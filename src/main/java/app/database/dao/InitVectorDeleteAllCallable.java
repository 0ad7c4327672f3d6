package app.database.dao;

/**
 * Clears the initialization_vectors table on the given connection, which must be an N0.b_2.
 */
public final class InitVectorDeleteAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return InitVectorDaoImpl.deleteAllInitVectors((N0.b_2) _connection);
  }
}
