/*
 * Stores and reads rows of the favorites table through Room. The constructor builds three
 * statement adapters that bind a Favorite's id, tool_id, title and category into fixed SQL. Each
 * DAO method runs its work through DBUtil.performBlocking on the shared RoomDatabase: writes use a
 * writable connection inside a transaction, and the blocking reads use a read-only connection
 * outside one. getAllLive instead gives its query to the invalidation tracker, which reruns it
 * whenever the favorites table changes. Every read builds a Favorite from each row by looking up
 * columns by name and copying values through setters, with SQL NULL becoming Java null.
 */
package app.database.dao;

import com.beltalia.michael.crypto.database.model.Favorite;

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
public final class FavoriteDaoImpl implements FavoriteDao {
  // Every method gets its connections through this handle, so one DAO instance serves all callers.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Favorite> __insertionAdapterOfFavorite;

  // Deletes match on id alone, so the other fields of the Favorite passed in play no part.
  private final EntityDeleteOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  // Binds the id twice, once as the new value and once for the WHERE clause, so the matched row
  // keeps its id.
  private final EntityDeleteOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  public FavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertAdapter<Favorite>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, abort this statement and
        // throw. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the id when id
        // is an INTEGER PRIMARY KEY. An id of 7 is stored as 7.
        return "INSERT OR ABORT INTO `favorites` (`id`,`tool_id`,`title`,`category`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Favorite entity) {
        // Parameter indexes start at 1 and follow the column list in createQuery. Reordering one
        // without the other would bind values to the wrong columns.
        statement.bindLong(1, entity.getId());
        // A null text field goes to bindNull so the column stores SQL NULL, rather than null being
        // passed to bindText.
        if (entity.getToolID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getToolID());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCategory());
        }
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeleteOrUpdateAdapter<Favorite>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Favorite entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeleteOrUpdateAdapter<Favorite>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `favorites` SET `id` = ?,`tool_id` = ?,`title` = ?,`category` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Favorite entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getToolID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getToolID());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCategory());
        }
        // Index 5 fills the WHERE clause, so only the row whose id equals the entity's id is
        // rewritten.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void deleteAll() {
    // false, true requests a writable connection inside a transaction, so the delete commits or
    // rolls back as a whole.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      // A single step runs the DELETE with no WHERE, which removes every row. The finally closes
      // the statement even if step throws.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM favorites");
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      // A Favorite whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfFavorite.handle(_connection, favorite);
      return null;
    });
  }

  @Override
  public void insert(final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      // The insert runs on the transaction's connection. A conflict under OR ABORT throws out of
      // performBlocking instead of being swallowed.
      __insertionAdapterOfFavorite.insert(_connection, favorite);
      return null;
    });
  }

  @Override
  public LiveData getAllLive() {
    final String _sql = "SELECT * FROM favorites";
    // The table list tells the tracker to rerun this query after favorites changes. false means no
    // transaction wraps the read. The query runs when the LiveData is active, not during this
    // call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per run, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfToolID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tool_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final List<Favorite> _result = new ArrayList<Favorite>();
        // Each step advances one row. An empty table gives an empty list, never null.
        while (_stmt.step()) {
          final Favorite _item;
          _item = new Favorite();
          final int _tmpId;
          // setId takes an int, so the stored long is narrowed with a cast. The insert side binds
          // it back with bindLong.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpToolID;
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.getText(_columnIndexOfToolID);
          }
          _item.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _item.setCategory(_tmpCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Favorite findByName(final String name) {
    final String _sql = "SELECT * FROM favorites WHERE tool_id=?";
    // true, false requests a read-only connection with no transaction around the lookup.
    return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL. In SQL, tool_id = NULL is never true, so the call returns null
        // even when rows have a NULL tool_id.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfToolID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tool_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final Favorite _result;
        // Only the first matching row is read. The query has no ORDER BY, so with duplicate
        // tool_id values, which row comes back is not fixed.
        if (_stmt.step()) {
          _result = new Favorite();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpToolID;
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.getText(_columnIndexOfToolID);
          }
          _result.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _result.setCategory(_tmpCategory);
        } else {
          // No matching row yields null, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Favorite> getAll() {
    final String _sql = "SELECT * FROM favorites";
    // Builds the same list as getAllLive but runs once, blocking the calling thread until every
    // row is mapped.
    return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfToolID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tool_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final List<Favorite> _result = new ArrayList<Favorite>();
        while (_stmt.step()) {
          final Favorite _item;
          _item = new Favorite();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpToolID;
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.getText(_columnIndexOfToolID);
          }
          _item.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _item.setCategory(_tmpCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM favorites";
    return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) yields exactly one row, so the 0 branch only guards an empty result. The long
        // is narrowed to int to fit the return type.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
