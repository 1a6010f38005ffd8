/*
 * Builds a Retrofit client for two challenge calls: fetching proof-of-work parameters for a
 * campaign id and posting a challenge. Its sockets come from a wrapper around the default
 * SocketFactory that tags each one for TrafficStats. JSON goes through Moshi, where
 * RequiredJsonAdapter rejects null @Required fields both when reading and when writing. Response
 * types annotated @Enveloped are first parsed as an Envelope, whose required result field is then
 * unwrapped. For that reason EnvelopeConverter must be registered before the Moshi converter.
 */
package jp.co.valvilio.sdtd.user.challenges.internal

import android.net.TrafficStats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException

import javax.net.SocketFactory

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Request
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal object Challenger {
  @JvmStatic
  fun createApi(baseUrl: String): Api {
    val defaultSocketFactory = SocketFactory.getDefault()

    // Delegates to the default factory and tags every created socket for traffic stats
    val socketFactory = object : SocketFactory() {
      override fun createSocket(): Socket {
        return tag(defaultSocketFactory.createSocket())
      }

      override fun createSocket(host: String?, port: Int): Socket {
        return tag(defaultSocketFactory.createSocket(host, port))
      }

      override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return tag(defaultSocketFactory.createSocket(host, port, localHost, localPort))
      }

      override fun createSocket(host: InetAddress?, port: Int): Socket {
        return tag(defaultSocketFactory.createSocket(host, port))
      }

      override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return tag(defaultSocketFactory.createSocket(address, port, localAddress, localPort))
      }

      private fun tag(socket: Socket): Socket {
        // tagSocket applies the calling thread's current tag, so the thread tag must be set first;
        // it stays set on the thread afterwards.
        TrafficStats.setThreadStatsTag(42)
        try {
          TrafficStats.tagSocket(socket)
        } catch (e: SocketException) {
          // Tagging failures are ignored
        }
        return socket
      }
    }

    val okHttpClient = OkHttpClient.Builder()
      .socketFactory(socketFactory)
      .build()

    // Moshi consults factories in the order they were added, so FACTORY sees each type first and
    // wraps the adapter that the later factories provide.
    val moshi = Moshi.Builder()
      .add(RequiredJsonAdapter.FACTORY)
      .add(KotlinJsonAdapterFactory())
      .build()

    // Retrofit tries converter factories in order. EnvelopeConverter returns null for types
    // without @Enveloped, so those fall through to Moshi.
    val retrofit = Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(okHttpClient)
      .addConverterFactory(EnvelopeConverter())
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()

    return retrofit.create(Api::class.java)
  }

  interface Api {
    /**
     * The fixed query is merged with cid, giving for example m?mtype=0&cid=abc relative to
     * baseUrl.
     */
    @GET("m?mtype=0")
    fun getProofOfWorkParams(
      @Query("cid") campaignId: String
    ): Call<ProofOfWorkParams>

    @POST("c")
    fun postChallenge(
      @Body challenge: Request
    ): Call<Response>
  }

  class RequiredJsonAdapter(
    @JvmField val delegate: JsonAdapter<Any>,
    requiredFields: ArrayList<Field>
  ) : JsonAdapter<Any>() {

    @JvmField
    val requiredFields: List<Field> = requiredFields

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
      val result = delegate.fromJson(reader)

      // A JSON null yields a null result, which skips the check because there are no fields to
      // inspect.
      if (result !== null) {
        checkRequiredFields(result, reader.path)
      }

      return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
      // The check runs before delegating, so a missing field fails before anything of this value
      // is written.
      if (value !== null) {
        checkRequiredFields(value, writer.path)
      }

      delegate.toJson(writer, value)
    }

    fun checkRequiredFields(value: Any, path: String) {
      for (field in requiredFields) {
        try {
          // Only non-primitive @Required fields are in the list, so a null here means the JSON
          // left the field out or set it to null.
          if (field[value] == null) {
            throw JsonDataException("Required field is null: " + path + "." + field.name)
          }
        } catch (e: IllegalAccessException) {
          throw AssertionError(e) // Should not happen normally
        }
      }
    }

    companion object {
      @JvmField
      val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
          // Only fields declared on the raw class itself are scanned; inherited fields are not
          // checked.
          val declaredFields = Types.getRawType(type).declaredFields

          val fields = declaredFields.mapNotNullTo(ArrayList<Field>()) { field ->
            field.isAccessible = true

            // Primitive fields cannot hold null, so they are excluded even when annotated.
            if (field.type.isPrimitive || !field.isAnnotationPresent(Required::class.java)) {
              null
            } else {
              field
            }
          }

          // Returning null lets Moshi move on to the next factory for types with no required
          // fields.
          return if (fields.isEmpty()) {
            null
          } else {
            // nextAdapter skips this factory, so the delegate comes from the factories after it
            // and the adapter never wraps itself.
            RequiredJsonAdapter(moshi.nextAdapter<Any>(this, type, annotations), fields)
          }
        }
      }
    }
  }

  /**
   * Unwraps response bodies of [Enveloped] types from their "result" field.
   */
  class EnvelopeConverter : Converter.Factory() {
    class Envelope<T> private constructor() {
      @JvmField
      @field:Required
      var result: T? = null
    }

    override fun responseBodyConverter(
      type: Type,
      annotations: Array<Annotation>,
      retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
      // Only plain classes qualify; parameterized types such as List<Foo> get null and go to the
      // next converter.
      if (type !is Class<*>) {
        return null
      }

      if (!type.isAnnotationPresent(Enveloped::class.java)) {
        return null
      }

      // Builds the type Envelope<type> and asks the converters after this one to parse it.
      val delegate = retrofit
        .nextResponseBodyConverter<Envelope<*>>(
          this,
          Util.ParameterizedTypeImpl(
            EnvelopeConverter::class.java,
            Envelope::class.java,
            type
          ),
          annotations
        )

      // For a body such as {"result":{...}}, the caller receives the inner object rather than the
      // envelope.
      return Converter<ResponseBody, Any?> { body -> delegate.convert(body)?.result }
    }
  }
}
