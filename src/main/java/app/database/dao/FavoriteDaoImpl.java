package app.database.dao;

import com.beltalia.michael.crypto.database.model.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the favorites table; entity fields map to the columns id, tool_id, title and
 * category in every statement below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  private final E0.A_2 __db;

  private final E0.i_2<Favorite> __insertionAdapterOfFavorite;

  private final E0.g_2<Favorite> __deletionAdapterOfFavorite;

  private final E0.g_2<Favorite> __updateAdapterOfFavorite;

  public FavoriteDaoImpl(final E0.A_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new E0.i_2<Favorite>() {
      @Override
      protected String b() {
        // nullif turns an id of 0 into NULL, so a Favorite whose id is still 0 does not store a
        // literal 0 id. OR ABORT makes a constraint conflict, such as a duplicate id, fail this
        // statement instead of replacing the row.
        return "INSERT OR ABORT INTO `favorites` (`id`,`tool_id`,`title`,`category`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void a(final N0.d_2 statement, final Favorite entity) {
        // Positions 1 to 4 follow the column list in the SQL above; adding or reordering a column
        // means renumbering every bind here.
        statement.e(1, entity.getId());
        // Nullable strings take a separate branch; the int id is bound without a null check.
        if (entity.getToolID() == null) {
          statement.h(2);
        } else {
          statement.D(2, entity.getToolID());
        }
        if (entity.getTitle() == null) {
          statement.h(3);
        } else {
          statement.D(3, entity.getTitle());
        }
        if (entity.getCategory() == null) {
          statement.h(4);
        } else {
          statement.D(4, entity.getCategory());
        }
      }
    };
    this.__deletionAdapterOfFavorite = new E0.g_2<Favorite>() {
      @Override
      protected String b() {
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }

      @Override
      protected void a(final N0.d_2 statement, final Favorite entity) {
        statement.e(1, entity.getId());
      }
    };
    this.__updateAdapterOfFavorite = new E0.g_2<Favorite>() {
      @Override
      protected String b() {
        // The id is both set and matched from the same getter, so an update never moves a row to
        // another id; positions 1 and 5 must stay equal.
        return "UPDATE OR ABORT `favorites` SET `id` = ?,`tool_id` = ?,`title` = ?,`category` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(final N0.d_2 statement, final Favorite entity) {
        statement.e(1, entity.getId());
        if (entity.getToolID() == null) {
          statement.h(2);
        } else {
          statement.D(2, entity.getToolID());
        }
        if (entity.getTitle() == null) {
          statement.h(3);
        } else {
          statement.D(3, entity.getTitle());
        }
        if (entity.getCategory() == null) {
          statement.h(4);
        } else {
          statement.D(4, entity.getCategory());
        }
        statement.e(5, entity.getId());
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    // This shared empty list cannot be modified; callers must not add to it.
    return Collections.EMPTY_LIST;
  }

  @Override
  public void deleteAll() {
    // Writes pass false, true here, while the reads below pass true, false; new methods should
    // follow the same split.
    K0.b_2.d(__db, false, true, (N0.b_2 _connection) -> {
      // No WHERE clause, so every favorite is removed.
      final N0.d_2 _stmt = _connection.x0("DELETE FROM favorites");
      try {
        _stmt.t0();
        return null;
      } finally {
        // Closed in finally so the statement is released even when execution throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final Favorite favorite) {
    K0.b_2.d(__db, false, true, (N0.b_2 _connection) -> {
      __deletionAdapterOfFavorite.c(_connection, favorite);
      return null;
    });
  }

  @Override
  public void insert(final Favorite favorite) {
    K0.b_2.d(__db, false, true, (N0.b_2 _connection) -> {
      __insertionAdapterOfFavorite.c(_connection, favorite);
      return null;
    });
  }

  @Override
  public androidx.lifecycle.E_2 getAllLive() {
    final String _sql = "SELECT * FROM favorites";
    // The array names the one table this query reads; keep it matching the FROM clause if the SQL
    // changes.
    return __db.y().m(new String[]{"favorites"}, false, (N0.b_2 _connection) -> {
      final N0.d_2 _stmt = _connection.x0(_sql);
      try {
        final int _columnIndexOfId = K0.j_2.c(_stmt, "id");
        final int _columnIndexOfToolID = K0.j_2.c(_stmt, "tool_id");
        final int _columnIndexOfTitle = K0.j_2.c(_stmt, "title");
        final int _columnIndexOfCategory = K0.j_2.c(_stmt, "category");
        final List<Favorite> _result = new ArrayList<Favorite>();
        while (_stmt.t0()) {
          final Favorite _item;
          _item = new Favorite();
          final int _tmpId;
          // Favorite ids are ints, so this cast keeps only the low 32 bits of the stored long; ids
          // must stay within int range.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpToolID;
          // Text columns are checked for NULL and mapped to null, while the id is read without
          // that check.
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.T(_columnIndexOfToolID);
          }
          _item.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.T(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.T(_columnIndexOfCategory);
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
    // The match is on tool_id, not on title, despite the method name.
    final String _sql = "SELECT * FROM favorites WHERE tool_id=?";
    return K0.b_2.d(__db, true, false, (N0.b_2 _connection) -> {
      final N0.d_2 _stmt = _connection.x0(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.h(_argIndex);
        } else {
          _stmt.D(_argIndex, name);
        }
        final int _columnIndexOfId = K0.j_2.c(_stmt, "id");
        final int _columnIndexOfToolID = K0.j_2.c(_stmt, "tool_id");
        final int _columnIndexOfTitle = K0.j_2.c(_stmt, "title");
        final int _columnIndexOfCategory = K0.j_2.c(_stmt, "category");
        final Favorite _result;
        // Only the first row becomes a Favorite; further rows sharing the tool_id are ignored, and
        // with no row the method returns null.
        if (_stmt.t0()) {
          _result = new Favorite();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpToolID;
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.T(_columnIndexOfToolID);
          }
          _result.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.T(_columnIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.T(_columnIndexOfCategory);
          }
          _result.setCategory(_tmpCategory);
        } else {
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
    // No ORDER BY, so the list comes back in whatever order the database yields.
    final String _sql = "SELECT * FROM favorites";
    return K0.b_2.d(__db, true, false, (N0.b_2 _connection) -> {
      final N0.d_2 _stmt = _connection.x0(_sql);
      try {
        final int _columnIndexOfId = K0.j_2.c(_stmt, "id");
        final int _columnIndexOfToolID = K0.j_2.c(_stmt, "tool_id");
        final int _columnIndexOfTitle = K0.j_2.c(_stmt, "title");
        final int _columnIndexOfCategory = K0.j_2.c(_stmt, "category");
        final List<Favorite> _result = new ArrayList<Favorite>();
        while (_stmt.t0()) {
          final Favorite _item;
          _item = new Favorite();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpToolID;
          if (_stmt.isNull(_columnIndexOfToolID)) {
            _tmpToolID = null;
          } else {
            _tmpToolID = _stmt.T(_columnIndexOfToolID);
          }
          _item.setToolID(_tmpToolID);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.T(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.T(_columnIndexOfCategory);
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
    return K0.b_2.d(__db, true, false, (N0.b_2 _connection) -> {
      final N0.d_2 _stmt = _connection.x0(_sql);
      try {
        final int _result;
        // COUNT(*) always yields one row; the 0 branch only guards an empty result.
        if (_stmt.t0()) {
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
