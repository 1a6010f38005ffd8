/*
 * Wraps the EncryptedDataStore that BarcodeService reads and writes, with the Gson type used to
 * decode its List<String> barcode record.
 */
package jp.co.valvilio.pointpartner.barcode;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import jp.co.valvilio.pointpartner.barcode.utility.EncryptedDataStore;

final class EncryptedBarcodeStore {

    public static final Type listType = new TypeToken<List<String>>() {
    }.getType();
    public final EncryptedDataStore dataStore;

    public EncryptedBarcodeStore(Context context) {
        dataStore = new EncryptedDataStore(context);
    }

}
