/*
 * Room-style data access for the cipher_configurations table. The constructor builds an insert
 * adapter and a delete-by-id adapter, and each binds CipherSettings fields by position. Each
 * public method wraps a callable in DBUtil.performBlocking, passing read flags for getAll and
 * write flags for the others. The static helpers run the real statements on a given
 * SQLiteConnection, and selectAllConfigs maps rows back through setters. Dates go through
 * DateConverter in both directions.
 */
package app.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.certificate.CipherSettings;
import converter.DateConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CipherConfigurationDaoImpl implements CipherConfigurationDao {
   /**
    * Handle passed to every DBUtil.performBlocking call in this class.
    */
   private final RoomDatabase database;

   private final EntityInsertAdapter insertAdapter;
   /**
    * Deletes by the value of getVersion, which is used as the row id.
    */
   private final EntityDeleteOrUpdateAdapter deleteAdapter;

   public CipherConfigurationDaoImpl(RoomDatabase db) {
      this.database = db;
      this.insertAdapter = new EntityInsertAdapter() {
         // Untyped entry point; forwards to the typed binder below
         @Override
         protected void bind(SQLiteStatement statement, Object value) {
            // Casts to CipherSettings; any other type throws ClassCastException.
            bindEntity(statement, (CipherSettings) value);
         }

         @Override
         protected String createQuery() {
            // A version of 0 becomes NULL through nullif and means "no id yet". OR ABORT fails the
            // statement on a conflicting id instead of replacing the row.
            return "INSERT OR ABORT INTO `cipher_configurations` (`id`,`name`,`description`,`date_created`,`cipher_id`,`cipher_mode`,`key_mode`,`key_length`,`padding`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         protected void bindEntity(SQLiteStatement statement, CipherSettings value) {
            // getVersion fills the id column. The read path restores it with setVersion, so
            // version and id are the same value here.
            statement.bindLong(1, value.getVersion());

            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, value.getName());
            }

            if (value.getDescription() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, value.getDescription());
            }

            // The date is stored as the Long from DateConverter; a null result takes the bindNull branch.
            Long timestamp = DateConverter.toTimestamp(value.getDateCreated());
            if (timestamp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, timestamp);
            }

            if (value.getAlgorithm() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, value.getAlgorithm());
            }

            if (value.getMode() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, value.getMode());
            }

            // ivLength, keySize and modeCode go into key_mode, key_length and padding.
            // selectAllConfigs reads those columns back into the same setters, so any change to
            // this pairing must be made on both sides.
            statement.bindLong(7, value.getIvLength());
            statement.bindLong(8, value.getKeySize());
            statement.bindLong(9, value.getModeCode());
         }
      };

      this.deleteAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         protected void bind(SQLiteStatement statement, Object value) {
            bindEntity(statement, (CipherSettings) value);
         }

         @Override
         protected String createQuery() {
            // If no row has the given id, nothing happens and no error is raised.
            return "DELETE FROM `cipher_configurations` WHERE `id` = ?";
         }

         protected void bindEntity(SQLiteStatement statement, CipherSettings value) {
            statement.bindLong(1, value.getVersion());
         }
      };
   }

   @Override
   public void insert(CipherSettings cipherSettings) {
      // Blocks until the insert finishes; the callable receives this DAO and the entity.
      DBUtil.performBlocking(this.database, false, true,
              new CipherConfigurationInsertFunction(this, cipherSettings));
   }

   @Override
   public List getAll() {
      // The cast relies on the callable returning a List.
      return (List)DBUtil.performBlocking(this.database, true, false,
              new CipherConfigurationSelectAllFunction());
   }

   @Override
   public void delete(CipherSettings cipherSettings) {
      DBUtil.performBlocking(this.database, false, true,
              new CipherConfigurationDeleteFunction(this, cipherSettings));
   }

   @Override
   public void deleteAll() {
      DBUtil.performBlocking(this.database, false, true,
              new CipherConfigurationDeleteAllFunction());
   }

   /**
    * Returns null only because the callback style expects an Object result.
    */
   private Object insertConfig(CipherSettings cipherSettings, SQLiteConnection db) {
      this.insertAdapter.insert(db, cipherSettings);
      return null;
   }

   private Object deleteConfig(CipherSettings cipherSettings, SQLiteConnection db) {
      this.deleteAdapter.handle(db, cipherSettings);
      return null;
   }

   /**
    * Static bridge that gives code holding an owner reference access to the private insertConfig.
    */
   public static Object insertConfigTx(CipherConfigurationDaoImpl owner, CipherSettings settings, SQLiteConnection connection) {
      return owner.insertConfig(settings, connection);
   }

   /**
    * One step call runs the DELETE; the statement is closed even if that throws.
    */
   public static Object deleteAllConfigs(SQLiteConnection db) {
      // There is no WHERE clause, so every configuration row is removed.
      String sql = "DELETE FROM cipher_configurations";
      SQLiteStatement stmt = db.prepare(sql);

      try {
         stmt.step();
      } finally {
         stmt.close();
      }

      return null;
   }

   /**
    * Static bridge to the private deleteConfig.
    */
   public static Object deleteConfigTx(CipherConfigurationDaoImpl owner, CipherSettings settings, SQLiteConnection connection) {
      return owner.deleteConfig(settings, connection);
   }

   /**
    * Looks up all column indexes by name first, which throws if one is missing, then builds one
    * CipherSettings per row through its setters.
    */
   public static List selectAllConfigs(SQLiteConnection db) {
      String sql = "SELECT * FROM cipher_configurations";
      SQLiteStatement stmt = db.prepare(sql);

      List dest;
      try {
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
         int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description");
         int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
         int algoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cipher_id");
         int modeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cipher_mode");
         int ivLenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "key_mode");
         int keySizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "key_length");
         int typeCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "padding");
         dest = new ArrayList();

         while(stmt.step()) {
            CipherSettings settings = new CipherSettings();
            // The long id is narrowed to int. For example, a stored id of 2147483648 comes back as
            // -2147483648.
            settings.setVersion((int) stmt.getLong(idIndex));

            String name = stmt.isNull(nameIndex) ? null : stmt.getText(nameIndex);
            settings.setName(name);

            String description = stmt.isNull(descIndex) ? null : stmt.getText(descIndex);
            settings.setDescription(description);

            // A NULL date is passed to DateConverter.fromTimestamp as null rather than 0.
            Long timestamp = stmt.isNull(dateIndex) ? null : stmt.getLong(dateIndex);
            settings.setDateCreated(DateConverter.fromTimestamp(timestamp));

            String algorithm = stmt.isNull(algoIndex) ? null : stmt.getText(algoIndex);
            settings.setAlgorithm(algorithm);

            String mode = stmt.isNull(modeIndex) ? null : stmt.getText(modeIndex);
            settings.setMode(mode);

            settings.setIvLength((int) stmt.getLong(ivLenIndex));
            settings.setKeySize((int) stmt.getLong(keySizeIndex));
            settings.setModeCode((int) stmt.getLong(typeCodeIndex));

            dest.add(settings);
         }
      } finally {
         // Closes the statement even when a column lookup or a step throws.
         stmt.close();
      }

      // An empty table gives an empty, mutable ArrayList.
      return dest;
   }

   public static List emptyConfigList() {
      // The returned list is immutable, so calling add on it throws UnsupportedOperationException.
      return Collections.emptyList();
   }
}
