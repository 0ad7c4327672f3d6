package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.certificate.Key;

/**
 * Carries the DAO and key so the private update runs on the connection handed to invoke.
 */
public final class KeyUpdateCallable implements Function1 {
  public final KeyDaoImpl dao;

  public final Key entity;

  public KeyUpdateCallable(final KeyDaoImpl dao, final Key entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object invoke(final Object _connection) {
    return KeyDaoImpl.callUpdateKey(this.dao, this.entity,
        (SQLiteConnection) _connection);
  }
}
