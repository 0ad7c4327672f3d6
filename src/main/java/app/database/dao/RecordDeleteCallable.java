package app.database.dao;

import app.certificate.KeyAlgorithmInfo;

/**
 * Carries the DAO and entity into AsymmetricParameterDaoImpl.deleteSetTx, with the connection cast
 * to N0.b_2.
 */
public final class RecordDeleteCallable implements O5.l_2 {
  public final AsymmetricParameterDaoImpl dao;

  public final KeyAlgorithmInfo entity;

  public RecordDeleteCallable(final AsymmetricParameterDaoImpl dao,
      final KeyAlgorithmInfo entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object k(final Object _connection) {
    return AsymmetricParameterDaoImpl.deleteSetTx(this.dao, this.entity,
        (N0.b_2) _connection);
  }
}
