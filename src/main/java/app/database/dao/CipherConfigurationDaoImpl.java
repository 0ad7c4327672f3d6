package app.database.dao;

import E0.A_2;
import E0.g_2;
import E0.i_2;
import K0.j_2;
import N0.d_2;
import app.certificate.CipherSettings;
import converter.DateConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores CipherSettings in cipher_configurations. Only insert and delete adapters exist here.
 */
public final class CipherConfigurationDaoImpl implements CipherConfigurationDao {
   private final A_2 database;

   private final i_2 insertAdapter;
   private final g_2 deleteAdapter;

   public CipherConfigurationDaoImpl(A_2 db) {
      this.database = db;
      this.insertAdapter = new i_2() {
         // Untyped entry point; forwards to the typed binder below
         @Override
         protected void a(d_2 statement, Object value) {
            bindEntity(statement, (CipherSettings) value);
         }

         @Override
         protected String b() {
            // Column pairing, kept identical in selectAllConfigs: cipher_id with algorithm,
            // cipher_mode with mode, key_mode with ivLength, key_length with keySize, padding with
            // modeCode. nullif maps an id of 0 to NULL.
            return "INSERT OR ABORT INTO `cipher_configurations` (`id`,`name`,`description`,`date_created`,`cipher_id`,`cipher_mode`,`key_mode`,`key_length`,`padding`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         protected void bindEntity(d_2 statement, CipherSettings value) {
            // The id column is fed from getVersion and read back through setVersion.
            statement.e(1, value.getVersion());

            if (value.getName() == null) {
               statement.h(2);
            } else {
               statement.D(2, value.getName());
            }

            if (value.getDescription() == null) {
               statement.h(3);
            } else {
               statement.D(3, value.getDescription());
            }

            // The date is stored as the Long from DateConverter; a null result takes the h branch.
            Long timestamp = DateConverter.toTimestamp(value.getDateCreated());
            if (timestamp == null) {
               statement.h(4);
            } else {
               statement.e(4, timestamp);
            }

            if (value.getAlgorithm() == null) {
               statement.h(5);
            } else {
               statement.D(5, value.getAlgorithm());
            }

            if (value.getMode() == null) {
               statement.h(6);
            } else {
               statement.D(6, value.getMode());
            }

            statement.e(7, value.getIvLength());
            statement.e(8, value.getKeySize());
            statement.e(9, value.getModeCode());
         }
      };

      this.deleteAdapter = new g_2() {
         @Override
         protected void a(d_2 statement, Object value) {
            bindEntity(statement, (CipherSettings) value);
         }

         @Override
         protected String b() {
            // Matches on id alone, taken from getVersion.
            return "DELETE FROM `cipher_configurations` WHERE `id` = ?";
         }

         protected void bindEntity(d_2 statement, CipherSettings value) {
            statement.e(1, value.getVersion());
         }
      };
   }

   @Override
   public void insert(CipherSettings cipherSettings) {
      // Writes pass flags (false, true) and reads pass (true, false).
      K0.b_2.d(this.database, false, true,
              new CipherConfigurationTaskT(this, cipherSettings));
   }

   @Override
   public List getAll() {
      return (List)K0.b_2.d(this.database, true, false,
              new CipherConfigurationQueryS());
   }

   @Override
   public void delete(CipherSettings cipherSettings) {
      K0.b_2.d(this.database, false, true,
              new CipherConfigurationTaskV(this, cipherSettings));
   }

   @Override
   public void deleteAll() {
      K0.b_2.d(this.database, false, true,
              new CipherConfigurationCallbackU());
   }

   private Object insertConfig(CipherSettings cipherSettings, N0.b_2 db) {
      this.insertAdapter.c(db, cipherSettings);
      return null;
   }

   private Object deleteConfig(CipherSettings cipherSettings, N0.b_2 db) {
      this.deleteAdapter.c(db, cipherSettings);
      return null;
   }

   public static Object insertConfigTx(CipherConfigurationDaoImpl owner, CipherSettings settings, N0.b_2 connection) {
      return owner.insertConfig(settings, connection);
   }

   /**
    * One t0 call runs the DELETE; the statement is closed even if that throws.
    */
   public static Object deleteAllConfigs(N0.b_2 db) {
      String sql = "DELETE FROM cipher_configurations";
      d_2 stmt = db.x0(sql);

      try {
         stmt.t0();
      } finally {
         stmt.close();
      }

      return null;
   }

   public static Object deleteConfigTx(CipherConfigurationDaoImpl owner, CipherSettings settings, N0.b_2 connection) {
      return owner.deleteConfig(settings, connection);
   }

   /**
    * Columns are looked up by name; an empty table gives an empty, mutable ArrayList.
    */
   public static List selectAllConfigs(N0.b_2 db) {
      String sql = "SELECT * FROM cipher_configurations";
      d_2 stmt = db.x0(sql);

      List dest;
      try {
         int idIndex = j_2.c(stmt, "id");
         int nameIndex = j_2.c(stmt, "name");
         int descIndex = j_2.c(stmt, "description");
         int dateIndex = j_2.c(stmt, "date_created");
         int algoIndex = j_2.c(stmt, "cipher_id");
         int modeIndex = j_2.c(stmt, "cipher_mode");
         int ivLenIndex = j_2.c(stmt, "key_mode");
         int keySizeIndex = j_2.c(stmt, "key_length");
         int typeCodeIndex = j_2.c(stmt, "padding");
         dest = new ArrayList();

         while(stmt.t0()) {
            CipherSettings settings = new CipherSettings();
            // The narrowing cast keeps the low 32 bits, so a stored 4294967297 becomes 1. The
            // three int fields below behave the same way.
            settings.setVersion((int) stmt.getLong(idIndex));

            String name = stmt.isNull(nameIndex) ? null : stmt.T(nameIndex);
            settings.setName(name);

            String description = stmt.isNull(descIndex) ? null : stmt.T(descIndex);
            settings.setDescription(description);

            // A NULL column reaches fromTimestamp as a null Long, not as 0.
            Long timestamp = stmt.isNull(dateIndex) ? null : stmt.getLong(dateIndex);
            settings.setDateCreated(DateConverter.fromTimestamp(timestamp));

            String algorithm = stmt.isNull(algoIndex) ? null : stmt.T(algoIndex);
            settings.setAlgorithm(algorithm);

            String mode = stmt.isNull(modeIndex) ? null : stmt.T(modeIndex);
            settings.setMode(mode);

            settings.setIvLength((int) stmt.getLong(ivLenIndex));
            settings.setKeySize((int) stmt.getLong(keySizeIndex));
            settings.setModeCode((int) stmt.getLong(typeCodeIndex));

            dest.add(settings);
         }
      } finally {
         // Released in finally even when a row fails to map.
         stmt.close();
      }

      return dest;
   }

   /**
    * Immutable, so callers must not add to the returned list.
    */
   public static List emptyConfigList() {
      return Collections.emptyList();
   }
}
