/*
 * Declares an empty callback interface with no methods to implement.
 */
package quatevan.api;

public interface AdCallback {

}
