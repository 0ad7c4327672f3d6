/*
 * Binds one EnigmaConfig and its DAO implementation, so the insert can run later as a one-argument
 * function on a connection.
 */
package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import app.certificate.EnigmaConfig;

public final class EnigmaConfigInsertFunction implements Function1 {
   public final EnigmaConfigDao_Impl owner;
   public final EnigmaConfig entity;

   public EnigmaConfigInsertFunction(EnigmaConfigDao_Impl owner, EnigmaConfig entity) {
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public Object invoke(Object connection) {
      // An argument that is not an SQLiteConnection fails this cast.
      return EnigmaConfigDao_Impl.insertBound(this.owner, this.entity, (SQLiteConnection)connection);
   }
}
