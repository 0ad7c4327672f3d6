package app.database.dao;

import N0.b_2;
import O5.l_2;
import app.certificate.CipherSettings;

/**
 * Captures owner and settings so insertConfigTx can run later with only a connection.
 */
public final class CipherConfigurationTaskT implements l_2 {
   public final CipherConfigurationDaoImpl owner;
   public final CipherSettings entity;

   public CipherConfigurationTaskT(CipherConfigurationDaoImpl owner, CipherSettings entity) {
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public Object k(Object connection) {
      return CipherConfigurationDaoImpl.insertConfigTx(this.owner, this.entity, (b_2)connection);
   }
}
