/*
 * Lock-screen ad kinds, each holding an integer from 0 to 3 that getScreenTypeValue returns.
 */
package jp.co.valvilio.slide.common.ads.model;

public enum LockAdType {
    AD(0), NEWS_WIDGET(1), NEWS(2), GEO(3);
    public final int typeValue;

    LockAdType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getScreenTypeValue() {
        return typeValue;
    }
}
