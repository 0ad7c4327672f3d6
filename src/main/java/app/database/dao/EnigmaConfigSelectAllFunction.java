package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Adapts an untyped connection; any argument that is not an SQLiteConnection fails the cast.
 */
public final class EnigmaConfigSelectAllFunction implements Function1 {
   @Override
   public Object invoke(Object connection) {
      return EnigmaConfigDao_Impl.selectAllConfigs((SQLiteConnection)connection);
   }
}
