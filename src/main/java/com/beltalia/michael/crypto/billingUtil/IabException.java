/*
 * Checked exception that carries a BillingResult. The int/message constructors wrap that pair in a
 * new BillingResult, and every constructor ends in the (BillingResult, Exception) one, which uses
 * the result's message as the exception message.
 */
package com.beltalia.michael.crypto.billingUtil;

public class IabException extends Exception {
    /**
     * Set once by the chaining constructor and returned unchanged by getResponse.
     */
    BillingResult result;

    public IabException( BillingResult r ) {
        this( r, null );
    }

    public IabException( int response, String message ) {
        this( new BillingResult( response, message ) );
    }

    public IabException( BillingResult r, Exception cause ) {
        super( r.getMessage(), cause );
        result = r;
    }

    public IabException( int response, String message, Exception cause ) {
        this( new BillingResult( response, message ), cause );
    }

    /** Returns the BillingResult */
    public BillingResult getResponse() {
        return result;
    }
}
