package app.database.dao;

import app.certificate.InitializationVector;

/**
 * Carries the DAO and entity so the private insert runs on the connection handed to k; any other
 * argument type throws ClassCastException.
 */
public final class InitVectorInsertCallable implements O5.l_2 {
  public final InitVectorDaoImpl dao;

  public final InitializationVector entity;

  public InitVectorInsertCallable(final InitVectorDaoImpl dao,
      final InitializationVector entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object k(final Object _connection) {
    return InitVectorDaoImpl.callInsertInitVector(this.dao, this.entity,
        (N0.b_2) _connection);
  }
}
