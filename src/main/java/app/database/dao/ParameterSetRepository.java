package app.database.dao;

import androidx.lifecycle.LiveData;
import app.certificate.Certificate2;
import java.util.List;

/**
 * Holds a list of Certificate2 entries and one selection, each also exposed as LiveData.
 */
public interface ParameterSetRepository {
   LiveData getLiveSets();

   LiveData getLiveSelection();

   List getSets();

   void refresh();

   Certificate2 getSelection();

   void add(Certificate2 l);

   void clear();

   void select(Certificate2 l);

   void deselect(Certificate2 l);
}
