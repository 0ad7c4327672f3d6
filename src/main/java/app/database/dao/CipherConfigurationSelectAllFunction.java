package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Adapts an untyped connection; any argument that is not an SQLiteConnection fails the cast.
 */
public final class CipherConfigurationSelectAllFunction implements Function1 {
   @Override
   public Object invoke(Object connection) {
      return CipherConfigurationDaoImpl.selectAllConfigs((SQLiteConnection)connection);
   }
}
