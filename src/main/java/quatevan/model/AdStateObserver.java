/*
 * Declares an empty observer interface with no methods to implement.
 */
package quatevan.model;

public interface AdStateObserver {
}
