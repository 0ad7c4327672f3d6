/*
 * Wraps the insertion of one CipherSettings entity as a Function1 over a connection, so the stored
 * DAO and entity travel with it until a connection is supplied.
 */
package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import app.certificate.CipherSettings;

/**
 * Captures owner and settings so insertConfigTx can run later with only a connection.
 */
public final class CipherConfigurationInsertFunction implements Function1 {
   public final CipherConfigurationDaoImpl owner;
   public final CipherSettings entity;

   public CipherConfigurationInsertFunction(CipherConfigurationDaoImpl owner, CipherSettings entity) {
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public Object invoke(Object connection) {
      // Returns insertConfigTx's result unchanged; an argument that is not an SQLiteConnection
      // fails the cast with ClassCastException.
      return CipherConfigurationDaoImpl.insertConfigTx(this.owner, this.entity, (SQLiteConnection)connection);
   }
}
