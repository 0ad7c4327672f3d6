/*
 * Declares initialization vector storage: list all, insert, delete one, clear all.
 */
package app.database.dao;

import app.certificate.InitializationVector;

import java.util.List;

public interface InitVectorDao {
  void deleteAll();

  void delete(InitializationVector initVector);

  void insert(InitializationVector initVector);

  List getAll();
}
