package jp.co.valvilio.sdtd.mock;

/**
 * Every getter except getStoredValue returns the caller's default while mock mode is off. Stored
 * values stay in place whatever the flag is, so turning mock mode back on restores earlier
 * choices.
 */
public interface MockService {

    /**
     * Get value related to given key returns if mock mode is overwritten on the UI
     * @param key specify key to look for
     * @param defaultObject value to return if the key doesn't exist
     * @return value related to specified key
     */
    String getValue(String key, String defaultObject);

    /**
     * Get stored value of given key. Returns without verifying if mock mode is overwritten.
     * @param key specify key to look for
     * @return stored value
     */
    String getStoredValue(String key);

    /**
     * Replaces {@code Enum} values when the current configuration is mocked
     * @param defaultObject object of {@code Enum} to determine enumeration type
     * @return replace {@code Enum} value or default {@code Enum}
     */
    Enum resolveEnum(Enum defaultObject);

    /**
     * @return value indicates if the user is in a mocked state TRUE: mocked, FALSE: otherwise
     */
    boolean isEnabled();

    /**
     * Switch mock mode
     * @param enabled set the state of mock mode TRUE: mocked, FALSE: otherwise
     */
    void setEnabled(boolean enabled);

    /**
     * Set the given key and value to the mocked data and save to the SharedPreferences
     * @param key specify the key of mock data
     * @param value specify the value of mock data
     */
    void setMockData(String key, String value);

    /**
     * Get boolean value related to specified key from mocked data
     * @param key specify the key of mock data
     * @param defaultObject boolean value to return when the given key doesn't exist in the mocked data
     * @return boolean value related to specified key, otherwise returns given default value
     */
    boolean getBoolean(String key, boolean defaultObject);

    /**
     * Get int value related to specified key from mocked data
     * @param defaultObject int value to return when the given key doesn't exist or parsing fails
     * @param key specify the key of mock data
     * @return int value related to specified key, otherwise returns given default value
     */
    int getInt(int defaultObject, String key);
}
