/*
 * Persists rows of the keys table through Room, layered like InitVectorDaoImpl. Public methods
 * build a Function1 callable, DBUtil.performBlocking supplies a connection, and the callable calls
 * a static helper. That helper either runs SQL directly or bridges to a private method that uses
 * this instance's insert, update or delete adapter. Two list queries exist: getAll reads rows with
 * no ORDER BY. observeKeys returns them newest first and reruns through the invalidation tracker
 * whenever the keys table changes. Writes always go through a transaction on a writable
 * connection.
 */
package app.database.dao;

import app.certificate.Key;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyDaoImpl implements KeyDao {
  // The public methods draw connections from this handle. The static helpers only use the
  // connection handed to them.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Key> __insertionAdapterOfKey;

  private final EntityDeleteOrUpdateAdapter<Key> __deletionAdapterOfKey;

  private final EntityDeleteOrUpdateAdapter<Key> __updateAdapterOfKey;

  public KeyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKey = new EntityInsertAdapter<Key>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite can assign the id when id is an
        // INTEGER PRIMARY KEY. OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `keys` (`id`,`date_created`,`date_updated`,`key`,`size_bits`,`description`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Key entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDateCreated());
        statement.bindLong(3, entity.getDateUpdated());
        // A null key, description or type binds SQL NULL. The three long fields bind directly.
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getKey());
        }
        statement.bindLong(5, entity.getSizeBits());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getType());
        }
      }
    };
    this.__deletionAdapterOfKey = new EntityDeleteOrUpdateAdapter<Key>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `keys` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Key entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfKey = new EntityDeleteOrUpdateAdapter<Key>() {
      @Override
      protected String createQuery() {
        // Every column is rewritten for the row whose id matches. Index 1 and index 8 carry the
        // same id, so the row never changes its id.
        return "UPDATE OR ABORT `keys` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`key` = ?,`size_bits` = ?,`description` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Key entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDateCreated());
        statement.bindLong(3, entity.getDateUpdated());
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getKey());
        }
        statement.bindLong(5, entity.getSizeBits());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getType());
        }
        // The WHERE id comes from the same getter as index 1. A key whose id matches no row
        // updates nothing and raises no error.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Reads rows with no ORDER BY and returns an empty list for an empty table. The finally closes
  // the statement even if mapping throws.
  public static List queryAllKeys(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM keys");
    try {
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws.
      final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
      final int _columnIndexOfSizeBits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size_bits");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final List<Key> _result = new ArrayList<Key>();
      while (_stmt.step()) {
        final Key _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final long _tmpDateCreated;
        _tmpDateCreated = _stmt.getLong(_columnIndexOfDateCreated);
        final long _tmpDateUpdated;
        _tmpDateUpdated = _stmt.getLong(_columnIndexOfDateUpdated);
        final String _tmpKey;
        if (_stmt.isNull(_columnIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfKey);
        }
        final long _tmpSizeBits;
        _tmpSizeBits = _stmt.getLong(_columnIndexOfSizeBits);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        // The argument order must match Key's constructor. Several parameters are longs, so a swap
        // would compile and silently mix values.
        _item = new Key(_tmpId,_tmpDateCreated,_tmpDateUpdated,_tmpKey,_tmpSizeBits,_tmpDescription,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Static bridges such as this one let the callables reach the private adapter methods. Each
  // returns null.
  public static Object callUpdateKey(final KeyDaoImpl dao, final Key key,
      final SQLiteConnection _connection) {
    return dao.updateKey(key, _connection);
  }

  public static Object callInsertKey(final KeyDaoImpl dao, final Key key,
      final SQLiteConnection _connection) {
    return dao.insertKey(key, _connection);
  }

  public static List queryAllKeysByDate(final SQLiteConnection _connection) {
    // ORDER BY date_created DESC puts the newest first: keys created at 300 and 100 come back as
    // 300, then 100. Equal timestamps have no set order.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM keys ORDER BY date_created DESC");
    try {
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
      final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
      final int _columnIndexOfSizeBits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size_bits");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final List<Key> _result = new ArrayList<Key>();
      while (_stmt.step()) {
        final Key _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final long _tmpDateCreated;
        _tmpDateCreated = _stmt.getLong(_columnIndexOfDateCreated);
        final long _tmpDateUpdated;
        _tmpDateUpdated = _stmt.getLong(_columnIndexOfDateUpdated);
        final String _tmpKey;
        if (_stmt.isNull(_columnIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfKey);
        }
        final long _tmpSizeBits;
        _tmpSizeBits = _stmt.getLong(_columnIndexOfSizeBits);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item = new Key(_tmpId,_tmpDateCreated,_tmpDateUpdated,_tmpKey,_tmpSizeBits,_tmpDescription,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // One step removes every row. Any transaction comes from the caller's performBlocking.
  public static Object deleteAllKeys(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM keys");
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // invoke must return an Object, so null stands in for no result.
    return null;
  }

  public static Object callDeleteKey(final KeyDaoImpl dao, final Key key,
      final SQLiteConnection _connection) {
    return dao.deleteKey(key, _connection);
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  // The delete matches on id alone. No matching row means no change.
  private Object deleteKey(final Key key, final SQLiteConnection _connection) {
    __deletionAdapterOfKey.handle(_connection, key);
    return null;
  }

  // The insert runs on the supplied connection, inside the transaction that performBlocking
  // opened.
  private Object insertKey(final Key key, final SQLiteConnection _connection) {
    __insertionAdapterOfKey.insert(_connection, key);
    return null;
  }

  // An UPDATE OR ABORT conflict throws out through performBlocking.
  private Object updateKey(final Key key, final SQLiteConnection _connection) {
    __updateAdapterOfKey.handle(_connection, key);
    return null;
  }

  @Override
  public void deleteAll() {
    // false, true requests a writable connection in a transaction, so a clear that fails leaves no
    // partial result.
    DBUtil.performBlocking(__db, false, true, new KeyDeleteAllCallable());
  }

  @Override
  public LiveData observeKeys() {
    // Only the keys table is watched. false leaves the read outside a transaction, and each change
    // reruns the date-ordered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"keys"}, false, new KeyObservableCallable());
  }

  @Override
  public void update(final Key key) {
    // A new callable per call captures this DAO and the key for the later invoke on the
    // transaction's connection.
    DBUtil.performBlocking(__db, false, true, new KeyUpdateCallable(this, key));
  }

  @Override
  public void delete(final Key key) {
    DBUtil.performBlocking(__db, false, true, new KeyDeleteCallable(this, key));
  }

  @Override
  public void insert(final Key key) {
    DBUtil.performBlocking(__db, false, true, new KeyInsertCallable(this, key));
  }

  @Override
  public List getAll() {
    // Read-only, with no transaction. The cast turns performBlocking's Object result back into a
    // List.
    return (List) DBUtil.performBlocking(__db, true, false, new KeyQueryAllCallable());
  }
}
