/*
 * Declares favorite operations: plain and LiveData list reads, a count, lookup by name, insert,
 * delete of one, and delete of all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.beltalia.michael.crypto.database.model.Favorite;

import java.util.List;

public interface FavoriteDao {
    List getAll();

    LiveData getAllLive();

    void insert(Favorite favorite);

    void deleteAll();

    void delete(Favorite favorite);

    int getCount();

    Favorite findByName(String toolId);

}
