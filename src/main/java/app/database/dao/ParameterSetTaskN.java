/*
 * Holds a CertificateDaoImpl and a Certificate fixed at construction. When k is called, it casts
 * the argument to b_2 and returns CertificateDaoImpl.deleteCertificateCallable's result for all
 * three.
 */
package app.database.dao;

import N0.b_2;
import O5.l_2;
import app.certificate.Certificate;

public final class ParameterSetTaskN implements l_2 {
   public final CertificateDaoImpl owner;
   public final Certificate entity;

   public ParameterSetTaskN(CertificateDaoImpl owner, Certificate entity) {
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public Object k(Object connection) {
      return CertificateDaoImpl.deleteCertificateCallable(this.owner, this.entity, (b_2)connection);
   }
}
