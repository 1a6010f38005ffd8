/*
 * Final class with no declared members, only the default constructor.
 */
package quatevan.api;

public final class AdHelper {

}
