/*
 * Room-style data access for the asymmetric_parameter_sets table. The constructor builds one
 * adapter per statement kind, and each adapter owns its SQL and binds KeyAlgorithmInfo fields by
 * position. The public insert, delete, deleteAll and getAll methods each hand a callable object to
 * DBUtil.performBlocking and block until it finishes. The static helpers do the actual work on a
 * given SQLiteConnection: insertSetTx and deleteSetTx go through the adapters, while selectAllSets
 * and deleteAllSets prepare and close their own statements.
 */
package app.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.certificate.KeyAlgorithmInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores KeyAlgorithmInfo rows in asymmetric_parameter_sets. Writes go through DBUtil.performBlocking with flags
 * (false, true) and reads with (true, false).
 */
public final class AsymmetricParameterDaoImpl implements RecordDao {
   /**
    * Database handle that every public method passes to DBUtil.performBlocking.
    */
   private final RoomDatabase database;
   /**
    * Built once in the constructor. Its SQL column list and the bind positions in bindEntity must
    * stay in step, and insertSet is its only caller here.
    */
   private final EntityInsertAdapter insertAdapter;

   /**
    * Matches rows by id alone, so the other fields of the entity passed in make no difference.
    */
   private final EntityDeleteOrUpdateAdapter deleteAdapter;
   private final EntityDeleteOrUpdateAdapter updateAdapter;


   /**
    * Only stores the handle and creates the adapter objects; no SQL runs until a method is called.
    */
   public AsymmetricParameterDaoImpl(RoomDatabase db) {
      this.database = db;
      this.insertAdapter = new EntityInsertAdapter() {
         // Untyped entry point; forwards to the typed binder below
         @Override
         protected void bind(SQLiteStatement statement, Object value) {
            // A value of any other type fails here with ClassCastException before anything is
            // bound.
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String createQuery() {
            // nullif turns a keyId of 0 into NULL, so 0 stands for "no id yet" and any other value
            // is written as given. OR ABORT makes a constraint clash, such as a duplicate non-zero
            // id, fail the statement instead of replacing the row.
            return "INSERT OR ABORT INTO `asymmetric_parameter_sets` (`id`,`date_created`,`date_updated`,`name`,`description`,`algorithm`,`parameter_p`,`parameter_q`,`parameter_g`,`parameter_e`,`parameter_d`,`parameter_x`,`parameter_y`,`parameter_a`,`parameter_b`,`parameter_n`,`parameter_phi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Positions 1 to 17 follow the column order in createQuery. Moving a column in one place
         // but not the other shifts every later value into the wrong column.
         protected void bindEntity(SQLiteStatement statement, KeyAlgorithmInfo value) {
            // A keyId of 0 is bound as 0 here; nullif in the SQL then maps it to NULL.
            statement.bindLong(1, value.getKeyId());
            statement.bindLong(2, value.getCreationTime());
            statement.bindLong(3, value.getExpirationTime());

            // Null strings take the bindNull branch instead of bindText, and both branches must use the same
            // index.
            if (value.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, value.getName());
            }

            if (value.getDescription() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, value.getDescription());
            }

            if (value.getAlgorithm() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, value.getAlgorithm());
            }

            // Positions 7 to 17 take the eleven numeric values as longs, one per parameter_ column
            // in the order that column list gives.
            statement.bindLong(7, value.getPrimeBits());
            statement.bindLong(8, value.getExponentBits());
            statement.bindLong(9, value.getSubprimeBits());
            statement.bindLong(10, value.getModulusBits());
            statement.bindLong(11, value.getPublicExponentBits());
            statement.bindLong(12, value.getGeneratorBits());
            statement.bindLong(13, value.getValueBits());
            statement.bindLong(14, value.getPrivateKeyBits());
            statement.bindLong(15, value.getGroupBits());
            statement.bindLong(16, value.getSignatureBits());
            statement.bindLong(17, value.getMaxSizeBits());
         }
      };
      this.deleteAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         protected void bind(SQLiteStatement statement, Object value) {
            // Same cast as in the insert adapter; only the id is read after it.
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String createQuery() {
            // If no row has that id, nothing is deleted and no error is raised.
            return "DELETE FROM `asymmetric_parameter_sets` WHERE `id` = ?";
         }

         protected void bindEntity(SQLiteStatement statement, KeyAlgorithmInfo value) {
            statement.bindLong(1, value.getKeyId());
         }
      };
      this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         protected void bind(SQLiteStatement statement, Object value) {
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String createQuery() {
            return "UPDATE OR ABORT `asymmetric_parameter_sets` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`name` = ?,`description` = ?,`algorithm` = ?,`parameter_p` = ?,`parameter_q` = ?,`parameter_g` = ?,`parameter_e` = ?,`parameter_d` = ?,`parameter_x` = ?,`parameter_y` = ?,`parameter_a` = ?,`parameter_b` = ?,`parameter_n` = ?,`parameter_phi` = ? WHERE `id` = ?";

         }

         protected void bindEntity(SQLiteStatement statement, KeyAlgorithmInfo value) {
            statement.bindLong(1, value.getKeyId());
            statement.bindLong(2, value.getCreationTime());
            statement.bindLong(3, value.getExpirationTime());

            if (value.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, value.getName());
            }

            if (value.getDescription() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, value.getDescription());
            }

            if (value.getAlgorithm() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, value.getAlgorithm());
            }

            statement.bindLong(7, value.getPrimeBits());
            statement.bindLong(8, value.getExponentBits());
            statement.bindLong(9, value.getSubprimeBits());
            statement.bindLong(10, value.getModulusBits());
            statement.bindLong(11, value.getPublicExponentBits());
            statement.bindLong(12, value.getGeneratorBits());
            statement.bindLong(13, value.getValueBits());
            statement.bindLong(14, value.getPrivateKeyBits());
            statement.bindLong(15, value.getGroupBits());
            statement.bindLong(16, value.getSignatureBits());
            statement.bindLong(17, value.getMaxSizeBits());
            // id again for the WHERE clause
            statement.bindLong(18, value.getKeyId());
         }
      };
   }

   @Override
   public void insert(KeyAlgorithmInfo l) {
      // The RecordInsertCallable receives this DAO and the entity, and the call returns only after
      // the write completes.
      DBUtil.performBlocking(this.database, false, true,
              new RecordInsertCallable(this, l));
   }

   @Override
   public void deleteAll() {    // Clear parameters
      // Runs with the same write flags as insert, through a callable that carries no state.
      DBUtil.performBlocking(this.database, false, true,
              new RecordDeleteAllCallable());
   }

   @Override
   public List getAll() {
      // performBlocking returns Object, so the cast relies on the callable producing a List.
      return (List)DBUtil.performBlocking(this.database, true, false,
              new RecordQueryAllCallable());
   }

   /**
    * Returns null only because the surrounding callback style expects an Object result.
    */
   private Object insertSet(KeyAlgorithmInfo l, SQLiteConnection db) {
      this.insertAdapter.insert(db, l);
      return null;
   }

   /**
    * Static bridge that lets code holding an owner reference run the private insertSet on a given
    * connection.
    */
   public static Object insertSetTx(AsymmetricParameterDaoImpl owner, KeyAlgorithmInfo entity, SQLiteConnection connection) {
      return owner.insertSet(entity, connection);
   }

   @Override
   public void delete(KeyAlgorithmInfo l) {
      DBUtil.performBlocking(this.database, false, true,
              new RecordDeleteCallable(this, l));
   }

   private Object deleteSet(KeyAlgorithmInfo l, SQLiteConnection db) {
      this.deleteAdapter.handle(db, l);
      return null;
   }

   /**
    * Static counterpart of deleteSet, with the same bridging role as insertSetTx.
    */
   public static Object deleteSetTx(AsymmetricParameterDaoImpl owner, KeyAlgorithmInfo entity, SQLiteConnection connection) {
      return owner.deleteSet(entity, connection);
   }

   /**
    * Resolves every column index once by name, steps through the rows to build one
    * KeyAlgorithmInfo each, and closes the statement in finally.
    */
   public static List selectAllSets(SQLiteConnection db) {
      String sql = "SELECT * FROM asymmetric_parameter_sets";
      SQLiteStatement stmt = db.prepare(sql);

      List result;
      try {
         // Throws if a named column is missing, so a renamed column fails before any row is read.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
         int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
         int dateUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_updated");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
         int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description");
         int algorithmIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "algorithm");
         int primeBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_p");
         int subprimeBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_q");
         int generatorBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_g");
         int exponentBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_e");
         int modulusBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_d");
         int publicExponentBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_x");
         int valueBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_y");
         int privateKeyBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_a");
         int groupBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_b");
         int signatureBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_n");
         int maxSizeBitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "parameter_phi");
         // For an empty table the method returns this empty, mutable ArrayList, never null.
         ArrayList dest = new ArrayList();

         // step returns false after the last row, which ends the loop.
         while(stmt.step()) {
            long keyId = stmt.getLong(idIndex);
            long creationTime = stmt.getLong(dateCreatedIndex);
            long expirationTime = stmt.getLong(dateUpdatedIndex);
            // Text columns are checked with isNull first, so NULL yields a Java null rather than a
            // getText call.
            String name = null;
            if (!stmt.isNull(nameIndex)) {
               name = stmt.getText(nameIndex);
            }

            String description = null;
            if (!stmt.isNull(descriptionIndex)) {
               description = stmt.getText(descriptionIndex);
            }

            String algorithm = null;
            if (!stmt.isNull(algorithmIndex)) {
               algorithm = stmt.getText(algorithmIndex);
            }

            long primeBits = stmt.getLong(primeBitsIndex);
            long subprimeBits = stmt.getLong(subprimeBitsIndex);
            long generatorBits = stmt.getLong(generatorBitsIndex);
            long exponentBits = stmt.getLong(exponentBitsIndex);
            long modulusBits = stmt.getLong(modulusBitsIndex);
            long publicExponentBits = stmt.getLong(publicExponentBitsIndex);
            long valueBits = stmt.getLong(valueBitsIndex);
            long privateKeyBits = stmt.getLong(privateKeyBitsIndex);
            long groupBits = stmt.getLong(groupBitsIndex);
            long signatureBits = stmt.getLong(signatureBitsIndex);
            long maxSizeBits = stmt.getLong(maxSizeBitsIndex);

            KeyAlgorithmInfo item = new KeyAlgorithmInfo(keyId, creationTime, expirationTime,
                    name, description, algorithm, primeBits, subprimeBits, generatorBits, exponentBits,
                    modulusBits, publicExponentBits, valueBits, privateKeyBits, groupBits,
                    signatureBits, maxSizeBits);

            dest.add(item);
         }

         // result is assigned only after the loop completes, so an exception during reading leaves
         // the method without a return value.
         result = dest;
      } finally {
         // Runs even when getColumnIndexOrThrow or step throws, so the statement is always
         // released.
         stmt.close();
      }

      return result;
   }

   /**
    * The single step call runs the DELETE; nothing is read back.
    */
   public static Object deleteAllSets(SQLiteConnection db) {
      // There is no WHERE clause, so every row in the table is removed.
      String sql = "DELETE FROM asymmetric_parameter_sets";
      SQLiteStatement stmt = db.prepare(sql);

      try {
         stmt.step();
      } finally {
         stmt.close();
      }

      return null;
   }

   /**
    * Collections.emptyList is immutable, so calling add on the result throws
    * UnsupportedOperationException.
    */
   public static List emptySetList() {
      return Collections.emptyList();
   }
}
