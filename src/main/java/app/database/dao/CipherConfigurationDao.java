/*
 * Contract for adding, listing and removing CipherSettings records; getAll returns a raw List.
 */
package app.database.dao;

import app.certificate.CipherSettings;
import java.util.List;

public interface CipherConfigurationDao {
   void deleteAll();

   void delete(CipherSettings variable);

   void insert(CipherSettings variable);

   List getAll();
}
