package app.database.dao;

import E0.A_2;
import E0.g_2;
import E0.i_2;
import K0.j_2;
import N0.d_2;
import app.certificate.KeyAlgorithmInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores KeyAlgorithmInfo rows in asymmetric_parameter_sets. Writes go through K0.b_2.d with flags
 * (false, true) and reads with (true, false).
 */
public final class AsymmetricParameterDaoImpl implements RecordDao {
   private final A_2 database;
   private final i_2 insertAdapter;

   private final g_2 deleteAdapter;
   private final g_2 updateAdapter;


   /**
    * All statement adapters are built once here and share the same database handle.
    */
   public AsymmetricParameterDaoImpl(A_2 db) {
      this.database = db;
      this.insertAdapter = new i_2() {
         // Untyped entry point; forwards to the typed binder below
         @Override
         protected void a(d_2 statement, Object value) {
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String b() {
            // nullif turns an id of 0 into NULL, so an entity with id 0 does not store 0 as its
            // id. OR ABORT makes a conflicting row fail the insert instead of replacing it.
            return "INSERT OR ABORT INTO `asymmetric_parameter_sets` (`id`,`date_created`,`date_updated`,`name`,`description`,`algorithm`,`parameter_p`,`parameter_q`,`parameter_g`,`parameter_e`,`parameter_d`,`parameter_x`,`parameter_y`,`parameter_a`,`parameter_b`,`parameter_n`,`parameter_phi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Indices are 1-based and must follow the column list above: 17 placeholders, 17
         // bindings.
         protected void bindEntity(d_2 statement, KeyAlgorithmInfo value) {
            statement.e(1, value.getKeyId());
            statement.e(2, value.getCreationTime());
            statement.e(3, value.getExpirationTime());

            // Null strings take the h branch instead of D, and both branches must use the same
            // index.
            if (value.getName() == null) {
               statement.h(4);
            } else {
               statement.D(4, value.getName());
            }

            if (value.getDescription() == null) {
               statement.h(5);
            } else {
               statement.D(5, value.getDescription());
            }

            if (value.getAlgorithm() == null) {
               statement.h(6);
            } else {
               statement.D(6, value.getAlgorithm());
            }

            // From index 7 on, each getter lands in the column at the same position in the list,
            // so reordering these lines moves values between columns.
            statement.e(7, value.getPrimeBits());
            statement.e(8, value.getExponentBits());
            statement.e(9, value.getSubprimeBits());
            statement.e(10, value.getModulusBits());
            statement.e(11, value.getPublicExponentBits());
            statement.e(12, value.getGeneratorBits());
            statement.e(13, value.getValueBits());
            statement.e(14, value.getPrivateKeyBits());
            statement.e(15, value.getGroupBits());
            statement.e(16, value.getSignatureBits());
            statement.e(17, value.getMaxSizeBits());
         }
      };
      this.deleteAdapter = new g_2() {
         @Override
         protected void a(d_2 statement, Object value) {
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String b() {
            // Only the id is matched; every other field of the passed entity is ignored.
            return "DELETE FROM `asymmetric_parameter_sets` WHERE `id` = ?";
         }

         protected void bindEntity(d_2 statement, KeyAlgorithmInfo value) {
            statement.e(1, value.getKeyId());
         }
      };
      this.updateAdapter = new g_2() {
         @Override
         protected void a(d_2 statement, Object value) {
            bindEntity(statement, (KeyAlgorithmInfo) value);
         }

         @Override
         protected String b() {
            // 18 placeholders: 17 for the SET list plus the id in WHERE. The id is not wrapped in
            // nullif here, so an id of 0 matches only a row stored with 0.
            return "UPDATE OR ABORT `asymmetric_parameter_sets` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`name` = ?,`description` = ?,`algorithm` = ?,`parameter_p` = ?,`parameter_q` = ?,`parameter_g` = ?,`parameter_e` = ?,`parameter_d` = ?,`parameter_x` = ?,`parameter_y` = ?,`parameter_a` = ?,`parameter_b` = ?,`parameter_n` = ?,`parameter_phi` = ? WHERE `id` = ?";

         }

         protected void bindEntity(d_2 statement, KeyAlgorithmInfo value) {
            statement.e(1, value.getKeyId());
            statement.e(2, value.getCreationTime());
            statement.e(3, value.getExpirationTime());

            if (value.getName() == null) {
               statement.h(4);
            } else {
               statement.D(4, value.getName());
            }

            if (value.getDescription() == null) {
               statement.h(5);
            } else {
               statement.D(5, value.getDescription());
            }

            if (value.getAlgorithm() == null) {
               statement.h(6);
            } else {
               statement.D(6, value.getAlgorithm());
            }

            statement.e(7, value.getPrimeBits());
            statement.e(8, value.getExponentBits());
            statement.e(9, value.getSubprimeBits());
            statement.e(10, value.getModulusBits());
            statement.e(11, value.getPublicExponentBits());
            statement.e(12, value.getGeneratorBits());
            statement.e(13, value.getValueBits());
            statement.e(14, value.getPrivateKeyBits());
            statement.e(15, value.getGroupBits());
            statement.e(16, value.getSignatureBits());
            statement.e(17, value.getMaxSizeBits());
            // id again for the WHERE clause
            statement.e(18, value.getKeyId());
         }
      };
   }

   @Override
   public void insert(KeyAlgorithmInfo l) {
      // Every write path in this class passes the same (false, true) flags.
      K0.b_2.d(this.database, false, true,
              new RecordInsertCallable(this, l));
   }

   @Override
   public void deleteAll() {    // Clear parameters
      K0.b_2.d(this.database, false, true,
              new RecordDeleteAllCallable());
   }

   @Override
   public List getAll() {
      // Raw List cast of whatever the query callable returns.
      return (List)K0.b_2.d(this.database, true, false,
              new RecordQueryAllCallable());
   }

   /**
    * Returns null so it can serve as the result of an Object-returning callable.
    */
   private Object insertSet(KeyAlgorithmInfo l, N0.b_2 db) {
      this.insertAdapter.c(db, l);
      return null;
   }

   /**
    * Static bridge that lets callable classes in this package reach the private insertSet.
    */
   public static Object insertSetTx(AsymmetricParameterDaoImpl owner, KeyAlgorithmInfo entity, N0.b_2 connection) {
      return owner.insertSet(entity, connection);
   }

   @Override
   public void delete(KeyAlgorithmInfo l) {
      K0.b_2.d(this.database, false, true,
              new RecordDeleteCallable(this, l));
   }

   private Object deleteSet(KeyAlgorithmInfo l, N0.b_2 db) {
      this.deleteAdapter.c(db, l);
      return null;
   }

   /**
    * Static bridge to the private deleteSet, used the same way as insertSetTx.
    */
   public static Object deleteSetTx(AsymmetricParameterDaoImpl owner, KeyAlgorithmInfo entity, N0.b_2 connection) {
      return owner.deleteSet(entity, connection);
   }

   /**
    * Maps every row of the table; an empty table yields an empty, mutable ArrayList.
    */
   public static List selectAllSets(N0.b_2 db) {
      String sql = "SELECT * FROM asymmetric_parameter_sets";
      d_2 stmt = db.x0(sql);

      List result;
      try {
         // Columns are resolved by name, so the physical column order of the table does not
         // matter.
         int idIndex = j_2.c(stmt, "id");
         int dateCreatedIndex = j_2.c(stmt, "date_created");
         int dateUpdatedIndex = j_2.c(stmt, "date_updated");
         int nameIndex = j_2.c(stmt, "name");
         int descriptionIndex = j_2.c(stmt, "description");
         int algorithmIndex = j_2.c(stmt, "algorithm");
         int primeBitsIndex = j_2.c(stmt, "parameter_p");
         int subprimeBitsIndex = j_2.c(stmt, "parameter_q");
         int generatorBitsIndex = j_2.c(stmt, "parameter_g");
         int exponentBitsIndex = j_2.c(stmt, "parameter_e");
         int modulusBitsIndex = j_2.c(stmt, "parameter_d");
         int publicExponentBitsIndex = j_2.c(stmt, "parameter_x");
         int valueBitsIndex = j_2.c(stmt, "parameter_y");
         int privateKeyBitsIndex = j_2.c(stmt, "parameter_a");
         int groupBitsIndex = j_2.c(stmt, "parameter_b");
         int signatureBitsIndex = j_2.c(stmt, "parameter_n");
         int maxSizeBitsIndex = j_2.c(stmt, "parameter_phi");
         ArrayList dest = new ArrayList();

         while(stmt.t0()) {
            long keyId = stmt.getLong(idIndex);
            long creationTime = stmt.getLong(dateCreatedIndex);
            long expirationTime = stmt.getLong(dateUpdatedIndex);
            String name = null;
            // Only the three text columns are null-checked; numeric columns go straight to
            // getLong.
            if (!stmt.isNull(nameIndex)) {
               name = stmt.T(nameIndex);
            }

            String description = null;
            if (!stmt.isNull(descriptionIndex)) {
               description = stmt.T(descriptionIndex);
            }

            String algorithm = null;
            if (!stmt.isNull(algorithmIndex)) {
               algorithm = stmt.T(algorithmIndex);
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

         result = dest;
      } finally {
         // Closed in finally, so the statement is released even if a read or the constructor
         // throws.
         stmt.close();
      }

      return result;
   }

   /**
    * The single t0 call runs the DELETE; nothing is read back.
    */
   public static Object deleteAllSets(N0.b_2 db) {
      String sql = "DELETE FROM asymmetric_parameter_sets";
      d_2 stmt = db.x0(sql);

      try {
         stmt.t0();
      } finally {
         stmt.close();
      }

      return null;
   }

   /**
    * Collections.emptyList is immutable, so adding to it throws UnsupportedOperationException.
    */
   public static List emptySetList() {
      return Collections.emptyList();
   }
}
