/*
 * Storage operations for EnigmaConfig: insert, delete one, delete all, list all.
 */
package app.database.dao;

import app.certificate.EnigmaConfig;
import java.util.List;

public interface EnigmaConfigDao {
   void deleteAll();

   void delete(EnigmaConfig enigmaConfig);

   void insert(EnigmaConfig enigmaConfig);

   List getAll();
}
