package app.database.dao;

/**
 * Passes the connection, cast to N0.b_2, to AsymmetricParameterDaoImpl.selectAllSets.
 */
public final class RecordQueryAllCallable implements O5.l_2 {
  public final Object k(final Object _connection) {
    return AsymmetricParameterDaoImpl.selectAllSets((N0.b_2) _connection);
  }
}
