/*
 * Persists rows of the initialization_vectors table through Room in layers. Each public DAO method
 * wraps a small Function1 object, DBUtil.performBlocking hands that object a connection, and the
 * object calls a static helper here that does the SQL. Insert and delete take one more hop, from a
 * static call* bridge into a private instance method, because the statement adapters are instance
 * fields. Writes run in a transaction on a writable connection, and getAll runs read-only without
 * one. Rows are rebuilt through InitializationVector's seven-argument constructor rather than
 * through setters.
 */
package app.database.dao;

import app.certificate.InitializationVector;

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
public final class InitVectorDaoImpl implements InitVectorDao {
  // The public methods use this handle. The static helpers never touch it and work only on the
  // connection passed to them.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<InitializationVector> __insertionAdapterOfInitializationVector;

  private final EntityDeleteOrUpdateAdapter<InitializationVector> __deletionAdapterOfInitializationVector;

  private final EntityDeleteOrUpdateAdapter<InitializationVector> __updateAdapterOfInitializationVector;

  public InitVectorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInitializationVector = new EntityInsertAdapter<InitializationVector>() {
      @Override
      protected String createQuery() {
        // The dates and size_bytes bind as longs. nullif(?, 0) stores an id of 0 as NULL and an id
        // of 12 as 12. OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `initialization_vectors` (`id`,`date_created`,`date_updated`,`iv_content`,`size_bytes`,`description`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final InitializationVector entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDateCreated());
        statement.bindLong(3, entity.getDateUpdated());
        // A null iv_content, description or type binds SQL NULL. The long fields go straight to
        // bindLong with no null branch.
        if (entity.getIvContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIvContent());
        }
        statement.bindLong(5, entity.getSizeBytes());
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
    this.__deletionAdapterOfInitializationVector = new EntityDeleteOrUpdateAdapter<InitializationVector>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `initialization_vectors` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final InitializationVector entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInitializationVector = new EntityDeleteOrUpdateAdapter<InitializationVector>() {
      @Override
      protected String createQuery() {
        // The id is bound at both 1 and 8, so the matched row keeps its id while its other columns
        // are overwritten.
        return "UPDATE OR ABORT `initialization_vectors` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`iv_content` = ?,`size_bytes` = ?,`description` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final InitializationVector entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDateCreated());
        statement.bindLong(3, entity.getDateUpdated());
        if (entity.getIvContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIvContent());
        }
        statement.bindLong(5, entity.getSizeBytes());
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
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // This static bridge lets a callable outside this class reach the private insertInitVector. It
  // returns that method's null.
  public static Object callInsertInitVector(final InitVectorDaoImpl dao,
      final InitializationVector entity, final SQLiteConnection _connection) {
    return dao.insertInitVector(entity, _connection);
  }

  // Reads every row in no set order. An empty table gives an empty list, not null, and the finally
  // closes the statement even if mapping throws.
  public static List queryAllInitVectors(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM initialization_vectors");
    try {
      // Indexes are resolved by column name before the loop. A renamed or missing column throws
      // here rather than reading the wrong data.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_updated");
      final int _columnIndexOfIvContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iv_content");
      final int _columnIndexOfSizeBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size_bytes");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final List<InitializationVector> _result = new ArrayList<InitializationVector>();
      while (_stmt.step()) {
        final InitializationVector _item;
        final long _tmpId;
        // Values are held in locals because the entity is created in one constructor call, after
        // all seven columns are read.
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final long _tmpDateCreated;
        _tmpDateCreated = _stmt.getLong(_columnIndexOfDateCreated);
        final long _tmpDateUpdated;
        _tmpDateUpdated = _stmt.getLong(_columnIndexOfDateUpdated);
        final String _tmpIvContent;
        if (_stmt.isNull(_columnIndexOfIvContent)) {
          _tmpIvContent = null;
        } else {
          _tmpIvContent = _stmt.getText(_columnIndexOfIvContent);
        }
        final long _tmpSizeBytes;
        _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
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
        // The arguments must follow the constructor's parameter order. Swapping the two date longs
        // would still compile but would mix them up.
        _item = new InitializationVector(_tmpId,_tmpDateCreated,_tmpDateUpdated,_tmpIvContent,_tmpSizeBytes,_tmpDescription,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Removes all rows with one step. The caller supplies the connection and any transaction around
  // it.
  public static Object deleteAllInitVectors(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM initialization_vectors");
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // invoke must return an Object, so null stands in for no result.
    return null;
  }

  // This static bridge lets a callable outside this class reach the private deleteInitVector.
  public static Object callDeleteInitVector(final InitVectorDaoImpl dao,
      final InitializationVector entity, final SQLiteConnection _connection) {
    return dao.deleteInitVector(entity, _connection);
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  private Object deleteInitVector(final InitializationVector initVector,
      final SQLiteConnection _connection) {
    // The delete matches on id only, so an id with no row changes nothing.
    __deletionAdapterOfInitializationVector.handle(_connection, initVector);
    return null;
  }

  private Object insertInitVector(final InitializationVector initVector,
      final SQLiteConnection _connection) {
    // The adapter prepares, binds and runs the insert on this connection, so it joins the
    // transaction that performBlocking opened.
    __insertionAdapterOfInitializationVector.insert(_connection, initVector);
    return null;
  }

  @Override
  public void deleteAll() {
    // false, true requests a writable connection in a transaction. The callable carries no state
    // and uses only the connection it receives.
    DBUtil.performBlocking(__db, false, true, new InitVectorDeleteAllCallable());
  }

  @Override
  public void delete(final InitializationVector initVector) {
    // A new callable per call captures this DAO and the entity for the later invoke.
    DBUtil.performBlocking(__db, false, true, new InitVectorDeleteCallable(this, initVector));
  }

  @Override
  public void insert(final InitializationVector initVector) {
    DBUtil.performBlocking(__db, false, true, new InitVectorInsertCallable(this, initVector));
  }

  @Override
  public List getAll() {
    // Read-only, with no transaction. The cast is needed because performBlocking returns the
    // callable's result as an Object.
    return (List) DBUtil.performBlocking(__db, true, false, new InitVectorGetAllCallable());
  }
}
