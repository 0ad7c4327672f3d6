package app.database.dao;

/**
 * Passes the connection, cast to N0.b_2, to AsymmetricParameterDaoImpl.deleteAllSets; any other
 * type throws ClassCastException.
 */
public final class RecordDeleteAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return AsymmetricParameterDaoImpl.deleteAllSets((N0.b_2) _connection);
  }
}
