/*
 * Declares an empty listener interface with no methods to implement.
 */
package quatevan.api;

public interface AdListener2 {

}
