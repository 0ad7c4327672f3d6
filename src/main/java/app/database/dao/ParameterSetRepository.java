package app.database.dao;

import androidx.lifecycle.LiveData;
import app.certificate.Certificate;
import java.util.List;

/**
 * Holds a list of Certificate entries and one selection, each also exposed as LiveData.
 */
public interface ParameterSetRepository {
   LiveData getLiveSets();

   LiveData getLiveSelection();

   List getSets();

   void refresh();

   Certificate getSelection();

   void add(Certificate l);

   void clear();

   void select(Certificate l);

   void deselect(Certificate l);
}
