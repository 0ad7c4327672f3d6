/*
 * Maps `app.certificate.Certificate` objects to and from rows of the `certificates` table through
 * Room's connection and statement API. The constructor builds three adapters that hold the SQL
 * text and the parameter binding for insert, delete-by-id and update-by-id. `add`, `delete` and
 * `update` pass one entity to these adapters inside a blocking read-write transaction. The query
 * methods split rows on the `is_own_certificate` flag and convert each row column by column back
 * into a `Certificate`. Two of the queries return `LiveData` that reruns whenever the
 * `certificates` table changes; the others block and return once. The two bulk deletes run a fixed
 * statement with no parameters.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.Collections;
import java.util.List;

/**
 * Implements the `CertificateDao` interface. Every method goes through the `RoomDatabase` passed
 * to the constructor, so all reads and writes share that database's connections and invalidation
 * tracking.
 */
public final class CertificateDaoImpl implements app.database.dao.CertificateDao {
  /**
   * Database used by every method, both to run blocking work and to create observable queries
   * through its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Prepared-once insert logic: it supplies the INSERT text and writes all 33 entity values into
   * it, in the order the column list names them.
   */
  private final EntityInsertAdapter<app.certificate.Certificate> __insertionAdapterOfCertificate;

  /**
   * Delete logic keyed only on the entity's id; no other field of the entity affects which row is
   * removed.
   */
  private final EntityDeleteOrUpdateAdapter<app.certificate.Certificate> __deletionAdapterOfCertificate;

  /**
   * Update logic that rewrites all 33 columns of the row whose id equals the entity's id, binding
   * the id a second time for the WHERE clause.
   */
  private final EntityDeleteOrUpdateAdapter<app.certificate.Certificate> __updateAdapterOfCertificate;

  /**
   * All three adapters are built here and never replaced, so their SQL and binding order are fixed
   * for the life of the DAO.
   */
  public CertificateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The `createQuery` text and the `bind` positions below must agree one for one. Placeholder N
    // fills the Nth column in the list, so moving a column in the SQL means renumbering every bind
    // after it.
    this.__insertionAdapterOfCertificate = new EntityInsertAdapter<app.certificate.Certificate>() {
      @java.lang.Override
      protected String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL and leaves any other id as given. For example,
        // id 0 is stored through NULL, while id 7 is inserted as 7. Under OR ABORT a constraint
        // conflict, such as an id that is already present, stops the statement with an error
        // rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `certificates` (`id`,`version`,`date_created`,`date_updated`,`password`,`password_salt`,`password_hash_method`,`is_password_protected`,`is_device_authentication_enabled`,`is_own_certificate`,`is_primary_certificate`,`display_name`,`alias`,`serial`,`type`,`type_version`,`key_size`,`validity_months`,`not_before`,`not_after`,`signature_algorithm`,`signature`,`public_key`,`common_name`,`organization`,`country`,`locality`,`first_name`,`last_name`,`issuer`,`asn1_format`,`pem_format`,`jwk_format`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 33 placeholders from the entity. Numbers and flags are bound directly. Each text
      // field is bound as SQL NULL when the getter returns null, and as text otherwise.
      @java.lang.Override
      protected void bind(final SQLiteStatement stmt, final app.certificate.Certificate entity) {
        // Position 1 feeds the `nullif` wrapper, so a 0 here becomes NULL in the stored row, and
        // any nonzero id is written unchanged.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVersion());
        // Creation and update times are bound as plain 64-bit integers; nothing here checks or
        // adjusts them, so the caller decides their values and units.
        stmt.bindLong(3, entity.getDateCreated());
        stmt.bindLong(4, entity.getDateUpdated());
        // A null text getter must go through `bindNull`, because `bindText` takes a non-null
        // string. The same null check repeats for every text column below.
        if (entity.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, entity.getPassword());
        }
        if (entity.getPasswordSalt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, entity.getPasswordSalt());
        }
        if (entity.getPasswordHashMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, entity.getPasswordHashMethod());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The queries later
        // filter on `is_own_certificate = 1` or `= 0`, which matches exactly these two values.
        final int _tmp;
        _tmp = (entity.isPasswordProtected() ? 1 : 0);
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = (entity.isDeviceAuthenticationEnabled() ? 1 : 0);
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = (entity.isOwnCertificate() ? 1 : 0);
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = (entity.isPrimaryCertificate() ? 1 : 0);
        stmt.bindLong(11, _tmp_3);
        if (entity.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, entity.getDisplayName());
        }
        if (entity.getAlias() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindText(13, entity.getAlias());
        }
        // The serial is bound as a long here but read back with an int cast, so only values that
        // fit in an int come back unchanged.
        stmt.bindLong(14, entity.getSerial());
        if (entity.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, entity.getType());
        }
        // Type version, key size and validity months are all stored as integers and read back
        // through int casts in the queries.
        stmt.bindLong(16, entity.getTypeVersion());
        stmt.bindLong(17, entity.getKeySize());
        stmt.bindLong(18, entity.getValidityMonths());
        // `not_before` and `not_after` are bound as longs and read back as longs, so they
        // round-trip without narrowing.
        stmt.bindLong(19, entity.getNotBefore());
        stmt.bindLong(20, entity.getNotAfter());
        if (entity.getSignatureAlgorithm() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindText(21, entity.getSignatureAlgorithm());
        }
        if (entity.getSignature() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindText(22, entity.getSignature());
        }
        if (entity.getPublicKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, entity.getPublicKey());
        }
        if (entity.getCommonName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, entity.getCommonName());
        }
        if (entity.getOrganization() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, entity.getOrganization());
        }
        if (entity.getCountry() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindText(26, entity.getCountry());
        }
        if (entity.getLocality() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, entity.getLocality());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindText(29, entity.getLastName());
        }
        if (entity.getIssuer() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindText(30, entity.getIssuer());
        }
        if (entity.getAsn1Format() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindText(31, entity.getAsn1Format());
        }
        if (entity.getPemFormat() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindText(32, entity.getPemFormat());
        }
        // Position 33 is the last placeholder in the VALUES list. Binding fewer or more values
        // than the SQL declares would leave a parameter unset or hit a position the statement does
        // not have.
        if (entity.getJwkFormat() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindText(33, entity.getJwkFormat());
        }
      }
    };
    // Deletion matches on the primary key alone. An entity whose id matches no row removes nothing
    // and raises no error.
    this.__deletionAdapterOfCertificate = new EntityDeleteOrUpdateAdapter<app.certificate.Certificate>() {
      @java.lang.Override
      protected String createQuery() {
        // The single placeholder is the id. The rest of the entity's state plays no part in
        // choosing the row.
        return "DELETE FROM `certificates` WHERE `id` = ?";
      }

      @java.lang.Override
      protected void bind(final SQLiteStatement stmt, final app.certificate.Certificate entity) {
        // Only the id is read from the entity. Two objects with the same id but different fields
        // delete the same row.
        stmt.bindLong(1, entity.getId());
      }
    };
    // The update binds the same 33 values as the insert at positions 1 to 33, then binds the id
    // once more at position 34 for the WHERE clause.
    this.__updateAdapterOfCertificate = new EntityDeleteOrUpdateAdapter<app.certificate.Certificate>() {
      @java.lang.Override
      protected String createQuery() {
        // `SET id = ?` rewrites the key with the same value used in `WHERE id = ?`, so the key
        // itself stays the same. OR ABORT makes any constraint conflict, such as a uniqueness
        // violation on another column, end the statement with an error. If no row has the id, zero
        // rows change.
        return "UPDATE OR ABORT `certificates` SET `id` = ?,`version` = ?,`date_created` = ?,`date_updated` = ?,`password` = ?,`password_salt` = ?,`password_hash_method` = ?,`is_password_protected` = ?,`is_device_authentication_enabled` = ?,`is_own_certificate` = ?,`is_primary_certificate` = ?,`display_name` = ?,`alias` = ?,`serial` = ?,`type` = ?,`type_version` = ?,`key_size` = ?,`validity_months` = ?,`not_before` = ?,`not_after` = ?,`signature_algorithm` = ?,`signature` = ?,`public_key` = ?,`common_name` = ?,`organization` = ?,`country` = ?,`locality` = ?,`first_name` = ?,`last_name` = ?,`issuer` = ?,`asn1_format` = ?,`pem_format` = ?,`jwk_format` = ? WHERE `id` = ?";
      }

      @java.lang.Override
      protected void bind(final SQLiteStatement stmt, final app.certificate.Certificate entity) {
        // Positions 1 to 33 follow the SET list in order and mirror the insert binding. Position 1
        // is bound directly, without the `nullif` wrapper, so an id of 0 is written as 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVersion());
        stmt.bindLong(3, entity.getDateCreated());
        stmt.bindLong(4, entity.getDateUpdated());
        if (entity.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, entity.getPassword());
        }
        if (entity.getPasswordSalt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, entity.getPasswordSalt());
        }
        if (entity.getPasswordHashMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, entity.getPasswordHashMethod());
        }
        // The boolean flags use the same 1/0 encoding as the insert, which keeps an updated row
        // visible to the `= 1` and `= 0` filters in the queries.
        final int _tmp;
        _tmp = (entity.isPasswordProtected() ? 1 : 0);
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = (entity.isDeviceAuthenticationEnabled() ? 1 : 0);
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = (entity.isOwnCertificate() ? 1 : 0);
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = (entity.isPrimaryCertificate() ? 1 : 0);
        stmt.bindLong(11, _tmp_3);
        if (entity.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, entity.getDisplayName());
        }
        if (entity.getAlias() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindText(13, entity.getAlias());
        }
        // The serial and the other integer columns are bound unchanged, as in the insert.
        stmt.bindLong(14, entity.getSerial());
        if (entity.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, entity.getType());
        }
        stmt.bindLong(16, entity.getTypeVersion());
        stmt.bindLong(17, entity.getKeySize());
        stmt.bindLong(18, entity.getValidityMonths());
        stmt.bindLong(19, entity.getNotBefore());
        stmt.bindLong(20, entity.getNotAfter());
        if (entity.getSignatureAlgorithm() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindText(21, entity.getSignatureAlgorithm());
        }
        if (entity.getSignature() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindText(22, entity.getSignature());
        }
        if (entity.getPublicKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, entity.getPublicKey());
        }
        if (entity.getCommonName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, entity.getCommonName());
        }
        if (entity.getOrganization() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, entity.getOrganization());
        }
        if (entity.getCountry() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindText(26, entity.getCountry());
        }
        if (entity.getLocality() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, entity.getLocality());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindText(29, entity.getLastName());
        }
        if (entity.getIssuer() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindText(30, entity.getIssuer());
        }
        if (entity.getAsn1Format() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindText(31, entity.getAsn1Format());
        }
        if (entity.getPemFormat() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindText(32, entity.getPemFormat());
        }
        if (entity.getJwkFormat() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindText(33, entity.getJwkFormat());
        }
        // The extra bind fills `WHERE id = ?`. It reuses `getId()`, so the row selected is the one
        // carrying the entity's current id.
        stmt.bindLong(34, entity.getId());
      }
    };
  }

  /**
   * Inserts one certificate. `performBlocking` with read-only false and in-transaction true runs
   * the insert in a write transaction and blocks the calling thread until it completes.
   */
  @java.lang.Override
  public void add(final app.certificate.Certificate certificate) {
    // The lambda's return value is ignored because `add` returns nothing; `null` only satisfies
    // the block's result type.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The insert runs on the connection Room provides for this transaction. A conflict under OR
      // ABORT surfaces as an exception out of `add`.
      __insertionAdapterOfCertificate.insert(_connection, certificate);
      return null;
    });
  }

  /**
   * Removes the row whose id equals the certificate's id, inside a blocking write transaction.
   */
  @java.lang.Override
  public void delete(final app.certificate.Certificate certificate) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // `handle` runs the DELETE once for this entity. The count of affected rows it can report is
      // not used, so callers cannot tell whether a row was actually removed.
      __deletionAdapterOfCertificate.handle(_connection, certificate);
      return null;
    });
  }

  /**
   * Rewrites the stored row with the certificate's current field values, matched by id, inside a
   * blocking write transaction.
   */
  @java.lang.Override
  public void update(final app.certificate.Certificate certificate) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // As with delete, the affected-row count is discarded. An update for an id with no stored
      // row completes silently and changes nothing.
      __updateAdapterOfCertificate.handle(_connection, certificate);
      return null;
    });
  }

  /**
   * Returns observable data holding at most one certificate: the first row flagged both own and
   * primary, or null when there is none. The query runs again whenever Room reports a change to
   * the `certificates` table.
   */
  @java.lang.Override
  public LiveData<app.certificate.Certificate> getLiveOwnCertificates() {
    // No ORDER BY is given. When several rows are flagged both own and primary, which one comes
    // first is up to SQLite, and only that one is returned.
    final String _sql = "SELECT * FROM certificates WHERE is_own_certificate = 1 AND is_primary_certificate = 1";
    // `createLiveData` watches the `certificates` table by name and reruns the lambda after writes
    // to it. The false argument runs the query without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificates"}, false, (_connection) -> {
      // A new statement is prepared on each run and closed in the finally block, so nothing stays
      // open between change notifications.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run. `getColumnIndexOrThrow` fails at
        // once if any expected column is missing, before any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
        final int _cursorIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
        final int _cursorIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _cursorIndexOfPasswordSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_salt");
        final int _cursorIndexOfPasswordHashMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_hash_method");
        final int _cursorIndexOfIsPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_password_protected");
        final int _cursorIndexOfIsDeviceAuthenticationEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_device_authentication_enabled");
        final int _cursorIndexOfIsOwnCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_own_certificate");
        final int _cursorIndexOfIsPrimaryCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_primary_certificate");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _cursorIndexOfAlias = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alias");
        final int _cursorIndexOfSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_version");
        final int _cursorIndexOfKeySize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_size");
        final int _cursorIndexOfValidityMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validity_months");
        final int _cursorIndexOfNotBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_before");
        final int _cursorIndexOfNotAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_after");
        final int _cursorIndexOfSignatureAlgorithm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature_algorithm");
        final int _cursorIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature");
        final int _cursorIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
        final int _cursorIndexOfCommonName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "common_name");
        final int _cursorIndexOfOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization");
        final int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _cursorIndexOfLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _cursorIndexOfIssuer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuer");
        final int _cursorIndexOfAsn1Format = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asn1_format");
        final int _cursorIndexOfPemFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pem_format");
        final int _cursorIndexOfJwkFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jwk_format");
        // Holds the single mapped row. It stays null when the query produces no rows.
        final app.certificate.Certificate _result;
        // `step()` moves to the first result row and returns false when there is none. It is
        // called once only, so any later matching rows are never read.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final int _tmpVersion;
          // The stored integer is narrowed to int. A value beyond the int range wraps, for example
          // 4294967297 becomes 1.
          _tmpVersion = (int) (_stmt.getLong(_cursorIndexOfVersion));
          final long _tmpDateCreated;
          _tmpDateCreated = _stmt.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _stmt.getLong(_cursorIndexOfDateUpdated);
          final java.lang.String _tmpPassword;
          // Text columns are checked with `isNull` first, so SQL NULL comes back as Java null,
          // which mirrors the `bindNull` calls on the write side.
          if (_stmt.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
          }
          final java.lang.String _tmpPasswordSalt;
          if (_stmt.isNull(_cursorIndexOfPasswordSalt)) {
            _tmpPasswordSalt = null;
          } else {
            _tmpPasswordSalt = _stmt.getText(_cursorIndexOfPasswordSalt);
          }
          final java.lang.String _tmpPasswordHashMethod;
          if (_stmt.isNull(_cursorIndexOfPasswordHashMethod)) {
            _tmpPasswordHashMethod = null;
          } else {
            _tmpPasswordHashMethod = _stmt.getText(_cursorIndexOfPasswordHashMethod);
          }
          final boolean _tmpPasswordProtected;
          final int _tmp;
          // Flags are read as integers and any nonzero value counts as true. For example, a stored
          // 2 becomes true, and only 0 becomes false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsPasswordProtected));
          _tmpPasswordProtected = _tmp != 0;
          final boolean _tmpDeviceAuthEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsDeviceAuthenticationEnabled));
          _tmpDeviceAuthEnabled = _tmp_1 != 0;
          final boolean _tmpOwnCertificate;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsOwnCertificate));
          _tmpOwnCertificate = _tmp_2 != 0;
          final boolean _tmpPrimaryCertificate;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsPrimaryCertificate));
          _tmpPrimaryCertificate = _tmp_3 != 0;
          final java.lang.String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          final java.lang.String _tmpAlias;
          if (_stmt.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _stmt.getText(_cursorIndexOfAlias);
          }
          final int _tmpSerial;
          // The serial is narrowed from long to int, as with the version. Values written through
          // this DAO come from an int-typed bind path, so they fit.
          _tmpSerial = (int) (_stmt.getLong(_cursorIndexOfSerial));
          final java.lang.String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final int _tmpTypeVersion;
          _tmpTypeVersion = (int) (_stmt.getLong(_cursorIndexOfTypeVersion));
          final int _tmpKeySize;
          _tmpKeySize = (int) (_stmt.getLong(_cursorIndexOfKeySize));
          final int _tmpValidityMonths;
          _tmpValidityMonths = (int) (_stmt.getLong(_cursorIndexOfValidityMonths));
          final long _tmpNotBefore;
          // Validity bounds stay 64-bit on read. A NULL in any of these numeric columns reads as
          // 0, because `getLong` is used without a null check.
          _tmpNotBefore = _stmt.getLong(_cursorIndexOfNotBefore);
          final long _tmpNotAfter;
          _tmpNotAfter = _stmt.getLong(_cursorIndexOfNotAfter);
          final java.lang.String _tmpSignatureAlgorithm;
          if (_stmt.isNull(_cursorIndexOfSignatureAlgorithm)) {
            _tmpSignatureAlgorithm = null;
          } else {
            _tmpSignatureAlgorithm = _stmt.getText(_cursorIndexOfSignatureAlgorithm);
          }
          final java.lang.String _tmpSignature;
          if (_stmt.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = _stmt.getText(_cursorIndexOfSignature);
          }
          final java.lang.String _tmpPublicKey;
          if (_stmt.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_cursorIndexOfPublicKey);
          }
          final java.lang.String _tmpCommonName;
          if (_stmt.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _stmt.getText(_cursorIndexOfCommonName);
          }
          final java.lang.String _tmpOrganization;
          if (_stmt.isNull(_cursorIndexOfOrganization)) {
            _tmpOrganization = null;
          } else {
            _tmpOrganization = _stmt.getText(_cursorIndexOfOrganization);
          }
          final java.lang.String _tmpCountry;
          if (_stmt.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_cursorIndexOfCountry);
          }
          final java.lang.String _tmpLocality;
          if (_stmt.isNull(_cursorIndexOfLocality)) {
            _tmpLocality = null;
          } else {
            _tmpLocality = _stmt.getText(_cursorIndexOfLocality);
          }
          final java.lang.String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName);
          }
          final java.lang.String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName);
          }
          final java.lang.String _tmpIssuer;
          if (_stmt.isNull(_cursorIndexOfIssuer)) {
            _tmpIssuer = null;
          } else {
            _tmpIssuer = _stmt.getText(_cursorIndexOfIssuer);
          }
          final java.lang.String _tmpAsn1Format;
          if (_stmt.isNull(_cursorIndexOfAsn1Format)) {
            _tmpAsn1Format = null;
          } else {
            _tmpAsn1Format = _stmt.getText(_cursorIndexOfAsn1Format);
          }
          final java.lang.String _tmpPemFormat;
          if (_stmt.isNull(_cursorIndexOfPemFormat)) {
            _tmpPemFormat = null;
          } else {
            _tmpPemFormat = _stmt.getText(_cursorIndexOfPemFormat);
          }
          final java.lang.String _tmpJwkFormat;
          if (_stmt.isNull(_cursorIndexOfJwkFormat)) {
            _tmpJwkFormat = null;
          } else {
            _tmpJwkFormat = _stmt.getText(_cursorIndexOfJwkFormat);
          }
          // The constructor receives the 33 values in the same order as the table's columns.
          // Swapping two arguments of the same type, such as two strings, would compile but
          // silently mix up fields.
          _result = new app.certificate.Certificate(_tmpId,_tmpVersion,_tmpDateCreated,_tmpDateUpdated,_tmpPassword,_tmpPasswordSalt,_tmpPasswordHashMethod,_tmpPasswordProtected,_tmpDeviceAuthEnabled,_tmpOwnCertificate,_tmpPrimaryCertificate,_tmpDisplayName,_tmpAlias,_tmpSerial,_tmpType,_tmpTypeVersion,_tmpKeySize,_tmpValidityMonths,_tmpNotBefore,_tmpNotAfter,_tmpSignatureAlgorithm,_tmpSignature,_tmpPublicKey,_tmpCommonName,_tmpOrganization,_tmpCountry,_tmpLocality,_tmpFirstName,_tmpLastName,_tmpIssuer,_tmpAsn1Format,_tmpPemFormat,_tmpJwkFormat);
        } else {
          // An empty result yields null rather than an exception, so observers must handle a
          // missing own primary certificate.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // conversion throws.
        _stmt.close();
      }
    });
  }

  /**
   * Returns observable data holding every certificate not flagged as own. The list is rebuilt from
   * scratch on each change to the `certificates` table.
   */
  @java.lang.Override
  public LiveData<java.util.List<app.certificate.Certificate>> getLiveNonOwnCertificates() {
    // Only rows whose flag is exactly 0 match. A stored value other than 0 or 1 would match
    // neither this filter nor the own-certificate filters.
    final String _sql = "SELECT * FROM certificates WHERE is_own_certificate = 0";
    // Watches the same table name as the single-row live query, so one write to `certificates`
    // triggers both observers to re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificates"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
        final int _cursorIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
        final int _cursorIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _cursorIndexOfPasswordSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_salt");
        final int _cursorIndexOfPasswordHashMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_hash_method");
        final int _cursorIndexOfIsPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_password_protected");
        final int _cursorIndexOfIsDeviceAuthenticationEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_device_authentication_enabled");
        final int _cursorIndexOfIsOwnCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_own_certificate");
        final int _cursorIndexOfIsPrimaryCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_primary_certificate");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _cursorIndexOfAlias = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alias");
        final int _cursorIndexOfSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_version");
        final int _cursorIndexOfKeySize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_size");
        final int _cursorIndexOfValidityMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validity_months");
        final int _cursorIndexOfNotBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_before");
        final int _cursorIndexOfNotAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_after");
        final int _cursorIndexOfSignatureAlgorithm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature_algorithm");
        final int _cursorIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature");
        final int _cursorIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
        final int _cursorIndexOfCommonName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "common_name");
        final int _cursorIndexOfOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization");
        final int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _cursorIndexOfLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _cursorIndexOfIssuer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuer");
        final int _cursorIndexOfAsn1Format = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asn1_format");
        final int _cursorIndexOfPemFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pem_format");
        final int _cursorIndexOfJwkFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jwk_format");
        // A new list is created on each run. An empty table, or one with only own certificates,
        // yields an empty list, never null.
        final java.util.List<app.certificate.Certificate> _result = new java.util.ArrayList<app.certificate.Certificate>();
        // Unlike the single-row queries, this loops until `step()` returns false, so every
        // matching row is mapped, in whatever order SQLite returns them.
        while(_stmt.step()) {
          final app.certificate.Certificate _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final int _tmpVersion;
          // The same int narrowing as in the single-row mapping applies to every row.
          _tmpVersion = (int) (_stmt.getLong(_cursorIndexOfVersion));
          final long _tmpDateCreated;
          _tmpDateCreated = _stmt.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _stmt.getLong(_cursorIndexOfDateUpdated);
          final java.lang.String _tmpPassword;
          if (_stmt.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
          }
          final java.lang.String _tmpPasswordSalt;
          if (_stmt.isNull(_cursorIndexOfPasswordSalt)) {
            _tmpPasswordSalt = null;
          } else {
            _tmpPasswordSalt = _stmt.getText(_cursorIndexOfPasswordSalt);
          }
          final java.lang.String _tmpPasswordHashMethod;
          if (_stmt.isNull(_cursorIndexOfPasswordHashMethod)) {
            _tmpPasswordHashMethod = null;
          } else {
            _tmpPasswordHashMethod = _stmt.getText(_cursorIndexOfPasswordHashMethod);
          }
          final boolean _tmpPasswordProtected;
          final int _tmp;
          // Each flag column again becomes true for any nonzero stored integer.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsPasswordProtected));
          _tmpPasswordProtected = _tmp != 0;
          final boolean _tmpDeviceAuthEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsDeviceAuthenticationEnabled));
          _tmpDeviceAuthEnabled = _tmp_1 != 0;
          final boolean _tmpOwnCertificate;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsOwnCertificate));
          _tmpOwnCertificate = _tmp_2 != 0;
          final boolean _tmpPrimaryCertificate;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsPrimaryCertificate));
          _tmpPrimaryCertificate = _tmp_3 != 0;
          final java.lang.String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          final java.lang.String _tmpAlias;
          if (_stmt.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _stmt.getText(_cursorIndexOfAlias);
          }
          final int _tmpSerial;
          _tmpSerial = (int) (_stmt.getLong(_cursorIndexOfSerial));
          final java.lang.String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final int _tmpTypeVersion;
          _tmpTypeVersion = (int) (_stmt.getLong(_cursorIndexOfTypeVersion));
          final int _tmpKeySize;
          _tmpKeySize = (int) (_stmt.getLong(_cursorIndexOfKeySize));
          final int _tmpValidityMonths;
          _tmpValidityMonths = (int) (_stmt.getLong(_cursorIndexOfValidityMonths));
          final long _tmpNotBefore;
          _tmpNotBefore = _stmt.getLong(_cursorIndexOfNotBefore);
          final long _tmpNotAfter;
          _tmpNotAfter = _stmt.getLong(_cursorIndexOfNotAfter);
          final java.lang.String _tmpSignatureAlgorithm;
          if (_stmt.isNull(_cursorIndexOfSignatureAlgorithm)) {
            _tmpSignatureAlgorithm = null;
          } else {
            _tmpSignatureAlgorithm = _stmt.getText(_cursorIndexOfSignatureAlgorithm);
          }
          final java.lang.String _tmpSignature;
          if (_stmt.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = _stmt.getText(_cursorIndexOfSignature);
          }
          final java.lang.String _tmpPublicKey;
          if (_stmt.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_cursorIndexOfPublicKey);
          }
          final java.lang.String _tmpCommonName;
          if (_stmt.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _stmt.getText(_cursorIndexOfCommonName);
          }
          final java.lang.String _tmpOrganization;
          if (_stmt.isNull(_cursorIndexOfOrganization)) {
            _tmpOrganization = null;
          } else {
            _tmpOrganization = _stmt.getText(_cursorIndexOfOrganization);
          }
          final java.lang.String _tmpCountry;
          if (_stmt.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_cursorIndexOfCountry);
          }
          final java.lang.String _tmpLocality;
          if (_stmt.isNull(_cursorIndexOfLocality)) {
            _tmpLocality = null;
          } else {
            _tmpLocality = _stmt.getText(_cursorIndexOfLocality);
          }
          final java.lang.String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName);
          }
          final java.lang.String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName);
          }
          final java.lang.String _tmpIssuer;
          if (_stmt.isNull(_cursorIndexOfIssuer)) {
            _tmpIssuer = null;
          } else {
            _tmpIssuer = _stmt.getText(_cursorIndexOfIssuer);
          }
          final java.lang.String _tmpAsn1Format;
          if (_stmt.isNull(_cursorIndexOfAsn1Format)) {
            _tmpAsn1Format = null;
          } else {
            _tmpAsn1Format = _stmt.getText(_cursorIndexOfAsn1Format);
          }
          final java.lang.String _tmpPemFormat;
          if (_stmt.isNull(_cursorIndexOfPemFormat)) {
            _tmpPemFormat = null;
          } else {
            _tmpPemFormat = _stmt.getText(_cursorIndexOfPemFormat);
          }
          final java.lang.String _tmpJwkFormat;
          if (_stmt.isNull(_cursorIndexOfJwkFormat)) {
            _tmpJwkFormat = null;
          } else {
            _tmpJwkFormat = _stmt.getText(_cursorIndexOfJwkFormat);
          }
          // Built with the same argument order as the single-row mapping. A change to the
          // constructor must be mirrored in all four query methods.
          _item = new app.certificate.Certificate(_tmpId,_tmpVersion,_tmpDateCreated,_tmpDateUpdated,_tmpPassword,_tmpPasswordSalt,_tmpPasswordHashMethod,_tmpPasswordProtected,_tmpDeviceAuthEnabled,_tmpOwnCertificate,_tmpPrimaryCertificate,_tmpDisplayName,_tmpAlias,_tmpSerial,_tmpType,_tmpTypeVersion,_tmpKeySize,_tmpValidityMonths,_tmpNotBefore,_tmpNotAfter,_tmpSignatureAlgorithm,_tmpSignature,_tmpPublicKey,_tmpCommonName,_tmpOrganization,_tmpCountry,_tmpLocality,_tmpFirstName,_tmpLastName,_tmpIssuer,_tmpAsn1Format,_tmpPemFormat,_tmpJwkFormat);
          // Rows are appended in the order they are stepped, so the list order follows the query's
          // row order.
          _result.add(_item);
        }
        // The list is handed to the `LiveData` as a whole. Observers receive a fresh list object
        // on each re-query.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same filter as `getLiveOwnCertificates`, but run once: it blocks the caller and returns the
   * first own and primary certificate, or null.
   */
  @java.lang.Override
  public app.certificate.Certificate getOwnPrimaryCertificateByMethod() {
    // The SQL matches the live variant exactly, so both see the same row when several qualify, as
    // long as SQLite returns them in the same order.
    final String _sql = "SELECT * FROM certificates WHERE is_own_certificate = 1 AND is_primary_certificate = 1";
    // Read-only true and in-transaction false: a plain blocking read that returns the lambda's
    // result directly to the caller.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
        final int _cursorIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
        final int _cursorIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _cursorIndexOfPasswordSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_salt");
        final int _cursorIndexOfPasswordHashMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_hash_method");
        final int _cursorIndexOfIsPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_password_protected");
        final int _cursorIndexOfIsDeviceAuthenticationEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_device_authentication_enabled");
        final int _cursorIndexOfIsOwnCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_own_certificate");
        final int _cursorIndexOfIsPrimaryCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_primary_certificate");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _cursorIndexOfAlias = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alias");
        final int _cursorIndexOfSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_version");
        final int _cursorIndexOfKeySize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_size");
        final int _cursorIndexOfValidityMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validity_months");
        final int _cursorIndexOfNotBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_before");
        final int _cursorIndexOfNotAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_after");
        final int _cursorIndexOfSignatureAlgorithm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature_algorithm");
        final int _cursorIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature");
        final int _cursorIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
        final int _cursorIndexOfCommonName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "common_name");
        final int _cursorIndexOfOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization");
        final int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _cursorIndexOfLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _cursorIndexOfIssuer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuer");
        final int _cursorIndexOfAsn1Format = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asn1_format");
        final int _cursorIndexOfPemFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pem_format");
        final int _cursorIndexOfJwkFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jwk_format");
        final app.certificate.Certificate _result;
        // Only the first row is consumed. Zero rows leads to the null branch, and extra matching
        // rows are ignored.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final int _tmpVersion;
          _tmpVersion = (int) (_stmt.getLong(_cursorIndexOfVersion));
          final long _tmpDateCreated;
          _tmpDateCreated = _stmt.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _stmt.getLong(_cursorIndexOfDateUpdated);
          final java.lang.String _tmpPassword;
          if (_stmt.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
          }
          final java.lang.String _tmpPasswordSalt;
          if (_stmt.isNull(_cursorIndexOfPasswordSalt)) {
            _tmpPasswordSalt = null;
          } else {
            _tmpPasswordSalt = _stmt.getText(_cursorIndexOfPasswordSalt);
          }
          final java.lang.String _tmpPasswordHashMethod;
          if (_stmt.isNull(_cursorIndexOfPasswordHashMethod)) {
            _tmpPasswordHashMethod = null;
          } else {
            _tmpPasswordHashMethod = _stmt.getText(_cursorIndexOfPasswordHashMethod);
          }
          final boolean _tmpPasswordProtected;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsPasswordProtected));
          _tmpPasswordProtected = _tmp != 0;
          final boolean _tmpDeviceAuthEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsDeviceAuthenticationEnabled));
          _tmpDeviceAuthEnabled = _tmp_1 != 0;
          final boolean _tmpOwnCertificate;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsOwnCertificate));
          _tmpOwnCertificate = _tmp_2 != 0;
          final boolean _tmpPrimaryCertificate;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsPrimaryCertificate));
          _tmpPrimaryCertificate = _tmp_3 != 0;
          final java.lang.String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          final java.lang.String _tmpAlias;
          if (_stmt.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _stmt.getText(_cursorIndexOfAlias);
          }
          final int _tmpSerial;
          _tmpSerial = (int) (_stmt.getLong(_cursorIndexOfSerial));
          final java.lang.String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final int _tmpTypeVersion;
          _tmpTypeVersion = (int) (_stmt.getLong(_cursorIndexOfTypeVersion));
          final int _tmpKeySize;
          _tmpKeySize = (int) (_stmt.getLong(_cursorIndexOfKeySize));
          final int _tmpValidityMonths;
          _tmpValidityMonths = (int) (_stmt.getLong(_cursorIndexOfValidityMonths));
          final long _tmpNotBefore;
          _tmpNotBefore = _stmt.getLong(_cursorIndexOfNotBefore);
          final long _tmpNotAfter;
          _tmpNotAfter = _stmt.getLong(_cursorIndexOfNotAfter);
          final java.lang.String _tmpSignatureAlgorithm;
          if (_stmt.isNull(_cursorIndexOfSignatureAlgorithm)) {
            _tmpSignatureAlgorithm = null;
          } else {
            _tmpSignatureAlgorithm = _stmt.getText(_cursorIndexOfSignatureAlgorithm);
          }
          final java.lang.String _tmpSignature;
          if (_stmt.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = _stmt.getText(_cursorIndexOfSignature);
          }
          final java.lang.String _tmpPublicKey;
          if (_stmt.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_cursorIndexOfPublicKey);
          }
          final java.lang.String _tmpCommonName;
          if (_stmt.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _stmt.getText(_cursorIndexOfCommonName);
          }
          final java.lang.String _tmpOrganization;
          if (_stmt.isNull(_cursorIndexOfOrganization)) {
            _tmpOrganization = null;
          } else {
            _tmpOrganization = _stmt.getText(_cursorIndexOfOrganization);
          }
          final java.lang.String _tmpCountry;
          if (_stmt.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_cursorIndexOfCountry);
          }
          final java.lang.String _tmpLocality;
          if (_stmt.isNull(_cursorIndexOfLocality)) {
            _tmpLocality = null;
          } else {
            _tmpLocality = _stmt.getText(_cursorIndexOfLocality);
          }
          final java.lang.String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName);
          }
          final java.lang.String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName);
          }
          final java.lang.String _tmpIssuer;
          if (_stmt.isNull(_cursorIndexOfIssuer)) {
            _tmpIssuer = null;
          } else {
            _tmpIssuer = _stmt.getText(_cursorIndexOfIssuer);
          }
          final java.lang.String _tmpAsn1Format;
          if (_stmt.isNull(_cursorIndexOfAsn1Format)) {
            _tmpAsn1Format = null;
          } else {
            _tmpAsn1Format = _stmt.getText(_cursorIndexOfAsn1Format);
          }
          final java.lang.String _tmpPemFormat;
          if (_stmt.isNull(_cursorIndexOfPemFormat)) {
            _tmpPemFormat = null;
          } else {
            _tmpPemFormat = _stmt.getText(_cursorIndexOfPemFormat);
          }
          final java.lang.String _tmpJwkFormat;
          if (_stmt.isNull(_cursorIndexOfJwkFormat)) {
            _tmpJwkFormat = null;
          } else {
            _tmpJwkFormat = _stmt.getText(_cursorIndexOfJwkFormat);
          }
          // Same 33-argument order as in the other mappings.
          _result = new app.certificate.Certificate(_tmpId,_tmpVersion,_tmpDateCreated,_tmpDateUpdated,_tmpPassword,_tmpPasswordSalt,_tmpPasswordHashMethod,_tmpPasswordProtected,_tmpDeviceAuthEnabled,_tmpOwnCertificate,_tmpPrimaryCertificate,_tmpDisplayName,_tmpAlias,_tmpSerial,_tmpType,_tmpTypeVersion,_tmpKeySize,_tmpValidityMonths,_tmpNotBefore,_tmpNotAfter,_tmpSignatureAlgorithm,_tmpSignature,_tmpPublicKey,_tmpCommonName,_tmpOrganization,_tmpCountry,_tmpLocality,_tmpFirstName,_tmpLastName,_tmpIssuer,_tmpAsn1Format,_tmpPemFormat,_tmpJwkFormat);
        } else {
          // Null signals that no certificate is flagged both own and primary.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed whether mapping succeeds or throws, before `performBlocking`
        // returns.
        _stmt.close();
      }
    });
  }

  /**
   * Removes every row flagged as own in a single statement inside a blocking write transaction.
   * Rows flagged 0, and any with other values, stay in place.
   */
  @java.lang.Override
  public void deleteAllOwnCertificates() {
    // No parameters are bound. The filter is fixed in the SQL text.
    final String _sql = "DELETE FROM certificates WHERE is_own_certificate = 1";
    // Read-write and transactional, like the single-entity writes, so the delete commits as a
    // whole or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One `step()` executes the DELETE. Its boolean result is ignored, and the number of
        // removed rows is not reported.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * A blocking, one-time version of `getLiveNonOwnCertificates`: same SQL and mapping, returning a
   * plain list instead of observable data.
   */
  @java.lang.Override
  public java.util.List<app.certificate.Certificate> getOtherCertificates() {
    // Filter identical to the live non-own query. Own certificates never appear in this list.
    final String _sql = "SELECT * FROM certificates WHERE is_own_certificate = 0";
    // Read-only and outside a transaction. The list reflects the table at the moment the query
    // runs and is not refreshed afterwards.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
        final int _cursorIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
        final int _cursorIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _cursorIndexOfPasswordSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_salt");
        final int _cursorIndexOfPasswordHashMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_hash_method");
        final int _cursorIndexOfIsPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_password_protected");
        final int _cursorIndexOfIsDeviceAuthenticationEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_device_authentication_enabled");
        final int _cursorIndexOfIsOwnCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_own_certificate");
        final int _cursorIndexOfIsPrimaryCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_primary_certificate");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _cursorIndexOfAlias = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alias");
        final int _cursorIndexOfSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfTypeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_version");
        final int _cursorIndexOfKeySize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_size");
        final int _cursorIndexOfValidityMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validity_months");
        final int _cursorIndexOfNotBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_before");
        final int _cursorIndexOfNotAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "not_after");
        final int _cursorIndexOfSignatureAlgorithm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature_algorithm");
        final int _cursorIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signature");
        final int _cursorIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
        final int _cursorIndexOfCommonName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "common_name");
        final int _cursorIndexOfOrganization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization");
        final int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _cursorIndexOfLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _cursorIndexOfIssuer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuer");
        final int _cursorIndexOfAsn1Format = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "asn1_format");
        final int _cursorIndexOfPemFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pem_format");
        final int _cursorIndexOfJwkFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jwk_format");
        // A fresh, mutable list that is empty when no row matches, so callers can iterate it
        // without a null check.
        final java.util.List<app.certificate.Certificate> _result = new java.util.ArrayList<app.certificate.Certificate>();
        // Every matching row is read. Memory grows with the number of non-own certificates, since
        // all rows are loaded before returning.
        while (_stmt.step()) {
          final app.certificate.Certificate _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final int _tmpVersion;
          _tmpVersion = (int) (_stmt.getLong(_cursorIndexOfVersion));
          final long _tmpDateCreated;
          _tmpDateCreated = _stmt.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _stmt.getLong(_cursorIndexOfDateUpdated);
          final java.lang.String _tmpPassword;
          if (_stmt.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
          }
          final java.lang.String _tmpPasswordSalt;
          if (_stmt.isNull(_cursorIndexOfPasswordSalt)) {
            _tmpPasswordSalt = null;
          } else {
            _tmpPasswordSalt = _stmt.getText(_cursorIndexOfPasswordSalt);
          }
          final java.lang.String _tmpPasswordHashMethod;
          if (_stmt.isNull(_cursorIndexOfPasswordHashMethod)) {
            _tmpPasswordHashMethod = null;
          } else {
            _tmpPasswordHashMethod = _stmt.getText(_cursorIndexOfPasswordHashMethod);
          }
          final boolean _tmpPasswordProtected;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsPasswordProtected));
          _tmpPasswordProtected = _tmp != 0;
          final boolean _tmpDeviceAuthEnabled;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsDeviceAuthenticationEnabled));
          _tmpDeviceAuthEnabled = _tmp_1 != 0;
          final boolean _tmpOwnCertificate;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsOwnCertificate));
          _tmpOwnCertificate = _tmp_2 != 0;
          final boolean _tmpPrimaryCertificate;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsPrimaryCertificate));
          _tmpPrimaryCertificate = _tmp_3 != 0;
          final java.lang.String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          final java.lang.String _tmpAlias;
          if (_stmt.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _stmt.getText(_cursorIndexOfAlias);
          }
          final int _tmpSerial;
          // Same int narrowing as in the other queries. Out-of-range stored values wrap rather
          // than fail.
          _tmpSerial = (int) (_stmt.getLong(_cursorIndexOfSerial));
          final java.lang.String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final int _tmpTypeVersion;
          _tmpTypeVersion = (int) (_stmt.getLong(_cursorIndexOfTypeVersion));
          final int _tmpKeySize;
          _tmpKeySize = (int) (_stmt.getLong(_cursorIndexOfKeySize));
          final int _tmpValidityMonths;
          _tmpValidityMonths = (int) (_stmt.getLong(_cursorIndexOfValidityMonths));
          final long _tmpNotBefore;
          _tmpNotBefore = _stmt.getLong(_cursorIndexOfNotBefore);
          final long _tmpNotAfter;
          _tmpNotAfter = _stmt.getLong(_cursorIndexOfNotAfter);
          final java.lang.String _tmpSignatureAlgorithm;
          if (_stmt.isNull(_cursorIndexOfSignatureAlgorithm)) {
            _tmpSignatureAlgorithm = null;
          } else {
            _tmpSignatureAlgorithm = _stmt.getText(_cursorIndexOfSignatureAlgorithm);
          }
          final java.lang.String _tmpSignature;
          if (_stmt.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = _stmt.getText(_cursorIndexOfSignature);
          }
          final java.lang.String _tmpPublicKey;
          if (_stmt.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_cursorIndexOfPublicKey);
          }
          final java.lang.String _tmpCommonName;
          if (_stmt.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _stmt.getText(_cursorIndexOfCommonName);
          }
          final java.lang.String _tmpOrganization;
          if (_stmt.isNull(_cursorIndexOfOrganization)) {
            _tmpOrganization = null;
          } else {
            _tmpOrganization = _stmt.getText(_cursorIndexOfOrganization);
          }
          final java.lang.String _tmpCountry;
          if (_stmt.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_cursorIndexOfCountry);
          }
          final java.lang.String _tmpLocality;
          if (_stmt.isNull(_cursorIndexOfLocality)) {
            _tmpLocality = null;
          } else {
            _tmpLocality = _stmt.getText(_cursorIndexOfLocality);
          }
          final java.lang.String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName);
          }
          final java.lang.String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName);
          }
          final java.lang.String _tmpIssuer;
          if (_stmt.isNull(_cursorIndexOfIssuer)) {
            _tmpIssuer = null;
          } else {
            _tmpIssuer = _stmt.getText(_cursorIndexOfIssuer);
          }
          final java.lang.String _tmpAsn1Format;
          if (_stmt.isNull(_cursorIndexOfAsn1Format)) {
            _tmpAsn1Format = null;
          } else {
            _tmpAsn1Format = _stmt.getText(_cursorIndexOfAsn1Format);
          }
          final java.lang.String _tmpPemFormat;
          if (_stmt.isNull(_cursorIndexOfPemFormat)) {
            _tmpPemFormat = null;
          } else {
            _tmpPemFormat = _stmt.getText(_cursorIndexOfPemFormat);
          }
          final java.lang.String _tmpJwkFormat;
          if (_stmt.isNull(_cursorIndexOfJwkFormat)) {
            _tmpJwkFormat = null;
          } else {
            _tmpJwkFormat = _stmt.getText(_cursorIndexOfJwkFormat);
          }
          // Each row is turned into a new object. Objects returned by earlier calls are not reused
          // or updated.
          _item = new app.certificate.Certificate(_tmpId,_tmpVersion,_tmpDateCreated,_tmpDateUpdated,_tmpPassword,_tmpPasswordSalt,_tmpPasswordHashMethod,_tmpPasswordProtected,_tmpDeviceAuthEnabled,_tmpOwnCertificate,_tmpPrimaryCertificate,_tmpDisplayName,_tmpAlias,_tmpSerial,_tmpType,_tmpTypeVersion,_tmpKeySize,_tmpValidityMonths,_tmpNotBefore,_tmpNotAfter,_tmpSignatureAlgorithm,_tmpSignature,_tmpPublicKey,_tmpCommonName,_tmpOrganization,_tmpCountry,_tmpLocality,_tmpFirstName,_tmpLastName,_tmpIssuer,_tmpAsn1Format,_tmpPemFormat,_tmpJwkFormat);
          _result.add(_item);
        }
        // The statement is closed in finally after this return value is computed, so the list
        // outlives the statement safely because all values were copied out first.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes every row flagged as not own in one blocking write transaction. Own certificates,
   * including the primary one, are kept.
   */
  @java.lang.Override
  public void deleteAllNonOwnCertificates() {
    // Mirror of the own-certificate delete with the flag value reversed. Together the two deletes
    // cover only rows whose flag is 0 or 1.
    final String _sql = "DELETE FROM certificates WHERE is_own_certificate = 0";
    // Runs as a write transaction, so a failure partway leaves the table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE to completion. The result, and how many rows were
        // affected, are discarded.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // `Collections.emptyList()` is immutable, so a caller that tries to add to the returned list
    // gets an `UnsupportedOperationException`.
    return Collections.emptyList();
  }
}
