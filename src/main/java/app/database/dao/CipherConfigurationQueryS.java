package app.database.dao;

import N0.b_2;
import O5.l_2;

/**
 * Adapts an untyped connection; any argument that is not a b_2 fails the cast.
 */
public final class CipherConfigurationQueryS implements l_2 {
   @Override
   public Object k(Object connection) {
      return CipherConfigurationDaoImpl.selectAllConfigs((b_2)connection);
   }
}
