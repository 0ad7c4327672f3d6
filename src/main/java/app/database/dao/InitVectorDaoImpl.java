package app.database.dao;

import app.certificate.InitializationVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for initialization_vectors; each operation is wrapped in one of the small callable
 * classes, not a lambda.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InitVectorDaoImpl implements InitVectorDao {
  private final E0.A_2 __db;

  private final E0.i_2<InitializationVector> __insertionAdapterOfInitializationVector;

  private final E0.g_2<InitializationVector> __deletionAdapterOfInitializationVector;

  private final E0.g_2<InitializationVector> __updateAdapterOfInitializationVector;

  public InitVectorDaoImpl(final E0.A_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInitializationVector = new E0.i_2<InitializationVector>() {
      @Override
      protected String b() {
        // nullif maps an id of 0 to NULL, so a new vector with id 0 does not store 0 as its id; OR
        // ABORT fails the statement on a conflicting id.
        return "INSERT OR ABORT INTO `initialization_vectors` (`id`,`date_created`,`date_updated`,`iv_content`,`size_bytes`,`description`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void a(final N0.d_2 statement,
          final InitializationVector entity) {
        // Positions 1 to 7 follow the SQL column order; id, both dates and size_bytes are bound
        // without a null check, and the three text fields are checked.
        statement.e(1, entity.getId());
        statement.e(2, entity.getDateCreated());
        statement.e(3, entity.getDateUpdated());
        if (entity.getIvContent() == null) {
          statement.h(4);
        } else {
          statement.D(4, entity.getIvContent());
        }
        statement.e(5, entity.getSizeBytes());
        if (entity.getDescription() == null) {
          statement.h(6);
        } else {
          statement.D(6, entity.getDescription());
        }
        if (entity.getType() == null) {
          statement.h(7);
        } else {
          statement.D(7, entity.getType());
        }
      }
    };
    this.__deletionAdapterOfInitializationVector = new E0.g_2<InitializationVector>() {
      @Override
      protected String b() {
        return "DELETE FROM `initialization_vectors` WHERE `id` = ?";
      }

      @Override
      protected void a(final N0.d_2 statement,
          final InitializationVector entity) {
        statement.e(1, entity.getId());
      }
    };
    this.__updateAdapterOfInitializationVector = new E0.g_2<InitializationVector>() {
      @Override
      protected String b() {
        // The id is set and matched from the same getter, so positions 1 and 8 must agree and the
        // row keeps its id.
        return "UPDATE OR ABORT `initialization_vectors` SET `id` = ?,`date_created` = ?,`date_updated` = ?,`iv_content` = ?,`size_bytes` = ?,`description` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(final N0.d_2 statement,
          final InitializationVector entity) {
        statement.e(1, entity.getId());
        statement.e(2, entity.getDateCreated());
        statement.e(3, entity.getDateUpdated());
        if (entity.getIvContent() == null) {
          statement.h(4);
        } else {
          statement.D(4, entity.getIvContent());
        }
        statement.e(5, entity.getSizeBytes());
        if (entity.getDescription() == null) {
          statement.h(6);
        } else {
          statement.D(6, entity.getDescription());
        }
        if (entity.getType() == null) {
          statement.h(7);
        } else {
          statement.D(7, entity.getType());
        }
        statement.e(8, entity.getId());
      }
    };
  }

  // Static bridge that lets InitVectorInsertCallable reach the private insertInitVector.
  public static Object callInsertInitVector(final InitVectorDaoImpl dao,
      final InitializationVector entity, final N0.b_2 _connection) {
    return dao.insertInitVector(entity, _connection);
  }

  public static List queryAllInitVectors(final N0.b_2 _connection) {
    // No ORDER BY, so callers get rows in database order.
    final N0.d_2 _stmt = _connection.x0("SELECT * FROM initialization_vectors");
    try {
      final int _columnIndexOfId = K0.j_2.c(_stmt, "id");
      final int _columnIndexOfDateCreated = K0.j_2.c(_stmt, "date_created");
      final int _columnIndexOfDateUpdated = K0.j_2.c(_stmt, "date_updated");
      final int _columnIndexOfIvContent = K0.j_2.c(_stmt, "iv_content");
      final int _columnIndexOfSizeBytes = K0.j_2.c(_stmt, "size_bytes");
      final int _columnIndexOfDescription = K0.j_2.c(_stmt, "description");
      final int _columnIndexOfType = K0.j_2.c(_stmt, "type");
      final List<InitializationVector> _result = new ArrayList<InitializationVector>();
      while (_stmt.t0()) {
        final InitializationVector _item;
        final long _tmpId;
        // Here the id stays a long, so no narrowing happens, unlike favorites.
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final long _tmpDateCreated;
        _tmpDateCreated = _stmt.getLong(_columnIndexOfDateCreated);
        final long _tmpDateUpdated;
        _tmpDateUpdated = _stmt.getLong(_columnIndexOfDateUpdated);
        final String _tmpIvContent;
        if (_stmt.isNull(_columnIndexOfIvContent)) {
          _tmpIvContent = null;
        } else {
          _tmpIvContent = _stmt.T(_columnIndexOfIvContent);
        }
        final long _tmpSizeBytes;
        _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.T(_columnIndexOfDescription);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.T(_columnIndexOfType);
        }
        // Argument order is id, created, updated, content, size, description, type; swapping the
        // two date longs would still compile.
        _item = new InitializationVector(_tmpId,_tmpDateCreated,_tmpDateUpdated,_tmpIvContent,_tmpSizeBytes,_tmpDescription,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  public static Object deleteAllInitVectors(final N0.b_2 _connection) {
    // No WHERE clause, so the whole table is cleared.
    final N0.d_2 _stmt = _connection.x0("DELETE FROM initialization_vectors");
    try {
      _stmt.t0();
    } finally {
      _stmt.close();
    }
    // k must return an Object, so null stands in for no result.
    return null;
  }

  public static Object callDeleteInitVector(final InitVectorDaoImpl dao,
      final InitializationVector entity, final N0.b_2 _connection) {
    return dao.deleteInitVector(entity, _connection);
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    // This shared empty list cannot be modified.
    return Collections.EMPTY_LIST;
  }

  private Object deleteInitVector(final InitializationVector initVector,
      final N0.b_2 _connection) {
    __deletionAdapterOfInitializationVector.c(_connection, initVector);
    return null;
  }

  private Object insertInitVector(final InitializationVector initVector,
      final N0.b_2 _connection) {
    __insertionAdapterOfInitializationVector.c(_connection, initVector);
    return null;
  }

  @Override
  public void deleteAll() {
    // Writes pass false, true; getAll passes true, false.
    K0.b_2.d(__db, false, true, new InitVectorDeleteAllCallable());
  }

  @Override
  public void delete(final InitializationVector initVector) {
    K0.b_2.d(__db, false, true, new InitVectorDeleteCallable(this, initVector));
  }

  @Override
  public void insert(final InitializationVector initVector) {
    K0.b_2.d(__db, false, true, new InitVectorInsertCallable(this, initVector));
  }

  @Override
  public List getAll() {
    // The cast is unchecked; the elements are InitializationVector objects built by
    // queryAllInitVectors.
    return (List) K0.b_2.d(__db, true, false, new InitVectorGetAllCallable());
  }
}
