package app.database.dao;

import androidx.lifecycle.E_2;
import app.certificate.Certificate2;
import java.util.List;

/**
 * Holds a list of Certificate2 entries and one selection, each also exposed as E_2.
 */
public interface ParameterSetRepository {
   E_2 getLiveSets();

   E_2 getLiveSelection();

   List getSets();

   void refresh();

   Certificate2 getSelection();

   void add(Certificate2 l);

   void clear();

   void select(Certificate2 l);

   void deselect(Certificate2 l);
}
