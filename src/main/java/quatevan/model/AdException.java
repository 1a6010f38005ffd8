/*
 * Abstract checked exception that adds nothing to Exception; only subclasses can be created.
 */
package quatevan.model;

public abstract class AdException extends Exception {
}
