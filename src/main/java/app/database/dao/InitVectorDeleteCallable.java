package app.database.dao;

import app.certificate.InitializationVector;

/**
 * Carries the DAO and entity so a delete by id runs on the connection handed to k; the connection
 * must be an N0.b_2.
 */
public final class InitVectorDeleteCallable implements O5.l_2 {
  public final InitVectorDaoImpl dao;

  public final InitializationVector entity;

  public InitVectorDeleteCallable(final InitVectorDaoImpl dao,
      final InitializationVector entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object k(final Object _connection) {
    return InitVectorDaoImpl.callDeleteInitVector(this.dao, this.entity,
        (N0.b_2) _connection);
  }
}
