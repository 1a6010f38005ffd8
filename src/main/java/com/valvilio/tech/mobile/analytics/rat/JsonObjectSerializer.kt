/*
 * Lets Gson serialize org.json JSONObject values by printing the object to JSON text and reparsing
 * it into a Gson element.
 */
package com.valvilio.tech.mobile.analytics.rat

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.json.JSONObject

// custom Gson serializer for org.json.JSONObject
class JsonObjectSerializer : JsonSerializer<Any> {
    override fun serialize(obj: Any?, type: Type?, context: JsonSerializationContext?): JsonElement {
        // A null object prints as "null" and parses to a JSON null. Any non-JSONObject input fails
        // the cast.
        return JsonParser.parseString((obj as JSONObject?).toString())
    }
}
