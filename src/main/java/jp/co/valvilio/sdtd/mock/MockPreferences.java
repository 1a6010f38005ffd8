/*
 * Wraps one private SharedPreferences file, the store that MockServiceImpl reads and writes for
 * the enabled flag and values.
 */
package jp.co.valvilio.sdtd.mock;

import android.content.Context;
import android.content.SharedPreferences;

class MockPreferences {

    public final SharedPreferences sharedPreferences;

    public MockPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("MockedServiceImpl", Context.MODE_PRIVATE);
    }

}
