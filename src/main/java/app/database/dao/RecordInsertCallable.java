/*
 * Holds a DAO and an entity from construction, so that a later single-argument invoke only needs
 * to supply the connection. invoke returns whatever the helper returns.
 */
package app.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.certificate.KeyAlgorithmInfo;

/**
 * Carries the DAO and entity into AsymmetricParameterDaoImpl.insertSetTx, with the connection cast
 * to SQLiteConnection.
 */
public final class RecordInsertCallable implements Function1 {
  public final AsymmetricParameterDaoImpl dao;

  public final KeyAlgorithmInfo entity;

  public RecordInsertCallable(final AsymmetricParameterDaoImpl dao,
      final KeyAlgorithmInfo entity) {
    this.dao = dao;
    this.entity = entity;
  }

  /**
   * A connection of any other type fails the cast with ClassCastException before the helper runs.
   */
  public final Object invoke(final Object _connection) {
    return AsymmetricParameterDaoImpl.insertSetTx(this.dao, this.entity,
        (SQLiteConnection) _connection);
  }
}
