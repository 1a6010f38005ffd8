/*
 * Holds a Moshi instance and two adapters built from it: one for a JSON array of strings, the
 * other for an object mapping integer keys to string lists.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class TransitionListConverter {
  val moshi: Moshi = Moshi.Builder().build()
  val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
  val adapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(type)

  val mapJsonAdapter: JsonAdapter<Map<Int, List<String>>> = moshi.adapter<Map<Int, List<String>>>(
    Types.newParameterizedType(
      Map::class.java,
      Int::class.javaObjectType,
      List::class.java)
  )
}
