package app.database.dao;

import app.certificate.Key;

/**
 * Carries the DAO and key so the private update runs on the connection handed to k.
 */
public final class KeyUpdateCallable implements O5.l_2 {
  public final KeyDaoImpl dao;

  public final Key entity;

  public KeyUpdateCallable(final KeyDaoImpl dao, final Key entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object k(final Object _connection) {
    return KeyDaoImpl.callUpdateKey(this.dao, this.entity,
        (N0.b_2) _connection);
  }
}
