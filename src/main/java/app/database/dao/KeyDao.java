/*
 * Declares Key storage: observe, list, insert, update, delete one, clear all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import app.certificate.Key;

import java.util.List;

public interface KeyDao {
  void deleteAll();

  LiveData observeKeys();

  void update(Key key);

  void delete(Key key);

  void insert(Key key);

  List getAll();
}
