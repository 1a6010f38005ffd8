/*
 * Holds one eagerly created PerfTracker; the private constructor prevents further instances, so
 * getInstance and the public field always yield the same object.
 */
package jp.co.valvilio.slide.common.tracking;

public class PerfTracker {

    public static final PerfTracker instance = new PerfTracker();

    private PerfTracker() {
    }

    public static PerfTracker getInstance() {
        return instance;
    }

}
