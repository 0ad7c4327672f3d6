package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.certificate.InitializationVector;

/**
 * Carries the DAO and entity so the private insert runs on the connection handed to invoke; any other
 * argument type throws ClassCastException.
 */
public final class InitVectorInsertCallable implements Function1 {
  public final InitVectorDaoImpl dao;

  public final InitializationVector entity;

  public InitVectorInsertCallable(final InitVectorDaoImpl dao,
      final InitializationVector entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object invoke(final Object _connection) {
    return InitVectorDaoImpl.callInsertInitVector(this.dao, this.entity,
        (SQLiteConnection) _connection);
  }
}
