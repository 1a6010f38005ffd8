/*
 * Converts ApiClient.AuthErrorResponse to and from a JSON object with the keys data and message,
 * using one nested adapter per field. Reading walks the object key by key, keeps the latest value
 * seen for each field, and builds the response only once the object ends. Writing emits both keys
 * in a fixed order, data first.
 */
package com.valvilio.geosdk.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.AdapterLookup

internal class ApiClient_AuthErrorResponseJsonAdapter(moshi : Moshi) : JsonAdapter<ApiClient.AuthErrorResponse>() {
  
  /**
   * selectName returns the index of a name in this list, so 0 is data and 1 is message, or -1 for
   * any other key.
   */
  val options : JsonReader.Options = JsonReader.Options.of("data", "message")
  
  val dataAdapter : JsonAdapter<ApiClient.DataErrorResponse> =
      AdapterLookup.createAdapter( moshi, ApiClient.DataErrorResponse::class.java, "data", "moshi.adapter(ApiClient.\u2026java, emptySet(), \"data\")")
  
  val stringAdapter : JsonAdapter<String> =
      AdapterLookup.createAdapter( moshi, String::class.java, "message", "moshi.adapter(String::cl\u2026   emptySet(), \"message\")")
  
  override fun fromJson(reader: JsonReader): ApiClient.AuthErrorResponse? {
    var dataErrorResponse : ApiClient.DataErrorResponse? = null
    var stringValue : String? = null
    reader.beginObject()
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        // An explicit JSON null for data fails here at once, while a missing data key is only
        // caught after the loop ends.
        0 -> dataErrorResponse = dataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data",
                reader)
        
        1 -> stringValue = stringAdapter.fromJson(reader)
        
        -1 -> {
          
          // Unknown keys are skipped together with their values, so extra fields are ignored
          // rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    
    reader.endObject()
    
    return ApiClient.AuthErrorResponse(
      data = dataErrorResponse
          ?: throw Util.missingProperty("data_", "data", reader),
      message = stringValue
    )
  }
  
  override fun toJson(writer: JsonWriter, value_: ApiClient.AuthErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    
    writer.beginObject()
    
    writer.name("data")
    
    dataAdapter.toJson(writer, value_.data)
    
    writer.name("message")
    
    stringAdapter.toJson(writer, value_.message)
    
    writer.endObject()
  }
  
  override fun toString(): String = buildString(49){
    append("GeneratedJsonAdapter(").append("ApiClient.AuthErrorResponse").append(')')
  }
}
