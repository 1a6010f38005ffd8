/*
 * Reads and writes EventJson as an object with one key, events, whose value goes through a
 * List<Event> adapter. The list is required: fromJson fails on an explicit null and on a missing
 * key, and any other keys are skipped.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EventJsonJsonAdapter(moshi : Moshi) : JsonAdapter<EventJson>() {

  val options : JsonReader.Options = JsonReader.Options.of("events")

  /**
   * Types.newParameterizedType builds the List<Event> type, so Moshi returns a collection adapter
   * that handles each element with its adapter for Event.
   */
  val listOfEventAdapter : JsonAdapter<List<Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java),
      emptySet(), "events")

  override fun fromJson(reader: JsonReader): EventJson? {
    var listOfEvent : List<Event>? = null
    reader.beginObject()
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        // An empty array passes this check and yields an EventJson with no events.
        0 -> listOfEvent = listOfEventAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("events", "events",
                reader)
        
        -1 -> {
          
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    
    reader.endObject()
    
    return EventJson(
      events = listOfEvent
          ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    
    writer.beginObject()
    
    writer.name("events")
    
    listOfEventAdapter.toJson(writer, value_.events)
    
    writer.endObject()
  }

  override fun toString(): String = buildString(31){
    append("GeneratedJsonAdapter(").append("EventJson").append(')')
  }
}
