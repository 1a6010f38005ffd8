/*
 * Final class with no declared fields, constants or methods.
 */
package quatevan.model;

public final class AdConstants {
}
