package app.database.dao;

import N0.b_2;
import O5.l_2;
import app.certificate.EnigmaConfig;

/**
 * Captures owner and entity so insertBound can run later with only a connection.
 */
public final class KeyTaskZ implements l_2 {
   public final EnigmaConfigDao_Impl owner;
   public final EnigmaConfig entity;

   public KeyTaskZ(EnigmaConfigDao_Impl owner, EnigmaConfig entity) {
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public Object k(Object connection) {
      return EnigmaConfigDao_Impl.insertBound(this.owner, this.entity, (b_2)connection);
   }
}
