/*
 * Converts ApiClient.HttpErrorResponse to and from a JSON object with status, message and data.
 * Only status is required: fromJson rejects both an explicit null and a missing key for it, while
 * message and data stay null when absent or null. toJson passes all three fields to their adapters
 * in the order status, message, data.
 */
package com.valvilio.geosdk.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.AdapterLookup

internal class ApiClient_HttpErrorResponseJsonAdapter(moshi : Moshi) : JsonAdapter<ApiClient.HttpErrorResponse>() {
  
  /**
   * Index order here fixes the when branches below: 0 is status, 1 is message, 2 is data, and -1
   * is anything else.
   */
  val options : JsonReader.Options = JsonReader.Options.of("status", "message", "data")
  
  /**
   * stringAdapter and messageAdapter both come from AdapterLookup.createAdapter for String, each
   * looked up separately under its own JSON name.
   */
  val stringAdapter : JsonAdapter<String> =
      AdapterLookup.createAdapter( moshi, String::class.java, "status", "moshi.adapter(String::cl\u2026ptySet(),\n      \"status\")")
  
  val messageAdapter : JsonAdapter<String> =
      AdapterLookup.createAdapter( moshi, String::class.java, "message", "moshi.adapter(String::cl\u2026   emptySet(), \"message\")")
  
  val dataAdapter : JsonAdapter<ApiClient.DataErrorResponse> =
      AdapterLookup.createAdapter( moshi, ApiClient.DataErrorResponse::class.java, "data", "moshi.adapter(ApiClient.\u2026java, emptySet(), \"data\")")
  
  override fun fromJson(reader: JsonReader): ApiClient.HttpErrorResponse? {
    var stringValue : String? = null
    var messageValue : String? = null
    var dataErrorResponse : ApiClient.DataErrorResponse? = null
    reader.beginObject()
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        0 -> stringValue = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status",
                reader)
        
        1 -> messageValue = messageAdapter.fromJson(reader)
        
        // Unlike status, data carries no null check, so an explicit null simply leaves it null.
        2 -> dataErrorResponse = dataAdapter.fromJson(reader)
        
        -1 -> {
          
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    
    reader.endObject()
    
    return ApiClient.HttpErrorResponse(
      status = stringValue
          ?: throw Util.missingProperty("status", "status", reader),
      message = messageValue,
      data = dataErrorResponse
    )
  }
  
  override fun toJson(writer: JsonWriter, value_: ApiClient.HttpErrorResponse?) {
    // A null value is rejected outright; callers needing null output must wrap this adapter with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    
    writer.beginObject()
    
    writer.name("status")
    
    stringAdapter.toJson(writer, value_.status)
    
    writer.name("message")
    
    messageAdapter.toJson(writer, value_.message)
    
    writer.name("data")
    
    dataAdapter.toJson(writer, value_.data)
    
    writer.endObject()
  }
  
  override fun toString(): String = buildString(49){
    append("GeneratedJsonAdapter(").append("ApiClient.HttpErrorResponse").append(')')
  }
}
