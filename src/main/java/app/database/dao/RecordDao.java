/*
 * Declares KeyAlgorithmInfo storage: list all, insert, delete one, clear all.
 */
package app.database.dao;

import app.certificate.KeyAlgorithmInfo;

import java.util.List;

public interface RecordDao {
  void deleteAll();

  void delete(KeyAlgorithmInfo setting);

  void insert(KeyAlgorithmInfo setting);

  List getAll();
}
