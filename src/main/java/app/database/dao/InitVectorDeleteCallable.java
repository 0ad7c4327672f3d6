package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.certificate.InitializationVector;

/**
 * Carries the DAO and entity so a delete by id runs on the connection handed to invoke; the connection
 * must be an SQLiteConnection.
 */
public final class InitVectorDeleteCallable implements Function1 {
  public final InitVectorDaoImpl dao;

  public final InitializationVector entity;

  public InitVectorDeleteCallable(final InitVectorDaoImpl dao,
      final InitializationVector entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object invoke(final Object _connection) {
    return InitVectorDaoImpl.callDeleteInitVector(this.dao, this.entity,
        (SQLiteConnection) _connection);
  }
}
