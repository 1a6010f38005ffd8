/*
 * Keeps mock settings in shared preferences and answers lookups with them only while the stored
 * enabled flag is true; otherwise every getter except getStoredValue returns the caller's default.
 * getValue is the common path: getBoolean, getInt and resolveEnum all parse its string. Writes use
 * commit, so each finishes before the call returns.
 */
package jp.co.valvilio.sdtd.mock;

import android.content.Context;

class MockServiceImpl implements MockService {

    public Context context;

    public MockPreferences preferences;

    @SuppressWarnings("unchecked")
    @Override
    public final Enum resolveEnum(Enum defaultObject) {
        Enum result = defaultObject;
        if (isEnabled()) {
            try {
                // Every enum type is looked up under this one key; a stored name that is not a
                // constant of the given enum throws IllegalArgumentException and the default
                // stays.
                String definition = "addListImpl";
                String name = defaultObject.name();
                String override = getValue(definition, name);
                result = Enum.valueOf(defaultObject.getDeclaringClass(), override);
            }
            catch (IllegalArgumentException e) {
                // not a constant of this enum, keep the default value
            }
        }
        return result;
    }

    @Override
    public final String getValue(String key, String defaultObject) {
        if (!isEnabled()) {
            return defaultObject;
        }

        // An absent key reads as null and falls back to the default.
        if (getStoredValue(key) != null) {
            return getStoredValue(key);
        }
        else {
            return defaultObject;
        }
    }

    @Override
    public final String getStoredValue(String key) {
        return preferences.sharedPreferences.getString(key, null);
    }

    @Override
    public final boolean isEnabled() {
        return preferences.sharedPreferences.getBoolean("enabledState", false);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        synchronized (preferences) {
            preferences.sharedPreferences.edit().putBoolean("enabledState", enabled).commit();
        }
    }

    @Override
    public final void setMockData(String key, String value) {
        preferences.sharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultObject) {
        if (!isEnabled()) return defaultObject;
        // parseBoolean is true only for "true" in any letter case, so other stored text reads as
        // false, not as the default.
        return Boolean.parseBoolean(getValue(key, String.valueOf(defaultObject)));
    }

    @Override
    public final int getInt(int defaultObject, String key) {
        if (!isEnabled()) return defaultObject;
        String value = getValue(key, String.valueOf(defaultObject));
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            // For example, stored "abc" or "99999999999", which overflows int, returns the
            // default.
            return defaultObject;
        }
        catch (NullPointerException e) {
            return defaultObject;
        }
    }

    public MockServiceImpl() {
    }

    // MockManager.createService builds the service on the app context; every method reads through
    // these preferences.
    MockServiceImpl(Context context) {
        this.context = context;
        this.preferences = new MockPreferences(context);
    }
}
