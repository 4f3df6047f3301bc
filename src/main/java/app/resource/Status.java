/*
 * The four states a Resource can report; NetworkBoundResource and PurchaseVerificationResource
 * both start in LOADING.
 */
package app.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    IDLE
}
