package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import com.google.gson.annotations.SerializedName
import com.valvilio.android.ads.runa.key.AdSpotBranch
import java.io.Serializable

/**
 * Represents an impression opportunity.
 * See OpenRTB Spec - Object Imp
 */
data class Imp(
    @SerializedName("id") val id : String?,
    @SerializedName("banner") val banner : Banner? = null,
    @SerializedName("video") val video : Video? = null,
    @SerializedName("native") val native : Native? = null,
    @SerializedName("displaymanager") val displaymanager : String? = null,
    @SerializedName("displaymanagerver") val displaymanagerver : String? = null,
    @SerializedName("instl") val instl : Int? = 0,
    @SerializedName("tagid") val tagid : String? = null,
    @SerializedName("bidfloor") val bidfloor : Float? = 0.0f,
    @SerializedName("bidfloorcur") val bidfloorcur : String? = "USD",
    @SerializedName("secure") val secure : Int? = null,
    @SerializedName("iframebuster") val iframebuster : String? = null,
    @SerializedName("pmp") val pmp : Pmp? = null,
    @SerializedName("ext") val ext : Ext? = null
): Serializable {
    /**
     * This object represents an extension in the Imp object used to carry custom information.
     *
     * @property adspot_id String?
     * @property adSpotBranch AdSpotBranch
     */
    data class Ext(
        @SerializedName("adspot_id") val adspot_id: String? = null,
        val adSpotBranch : AdSpotBranch = AdSpotBranch.NOTHING
    ): Serializable


    /**
     * Banner object.
     *
     * @property id String?
     * @property w Int?
     * @property h Int?
     * @property wmax Int?
     * @property hmax Int?
     * @property wmin Int?
     * @property hmin Int?
     * @property btype Array<Int>?
     * @property battr Array<Int>?
     * @property pos Int?
     * @property mimes Array<String>?
     * @property topframe Int?
     * @property expdir Array<Int>?
     * @property api Array<Int>?
     * @property ext Ext?
     */
    data class Banner(
        @SerializedName("id") val id: String? = null,
        @SerializedName("w") val w: Int? = null,
        @SerializedName("h") val h: Int? = null,
        @SerializedName("wmax") val wmax: Int? = null,
        @SerializedName("hmax") val hmax: Int? = null,
        @SerializedName("wmin") val wmin: Int? = null,
        @SerializedName("hmin") val hmin: Int? = null,
        @SerializedName("btype") val btype: Array<Int>? = null,
        @SerializedName("battr") val battr: Array<Int>? = null,
        @SerializedName("pos") val pos: Int? = null,
        @SerializedName("mimes") val mimes: Array<String>? = null,
        @SerializedName("topframe") val topframe: Int? = null,
        @SerializedName("expdir") val expdir: Array<Int>? = null,
        @SerializedName("api") val api: Array<Int>? = null,
        @SerializedName("ext") val ext: Ext? = null
    ): Serializable{
        /**
         * This object is an optional feature-specific extension.
         *
         * @property id String?
         */
        data class Ext(
            @SerializedName("id") val id: String? = null,
            ): Serializable

    }


    /**
     * Native object.
     *
     * @property request String
     * @property ver String?
     * @property api Array<Int>?
     * @property battr Array<Int>?
     * @property ext Ext?
     */
    data class Native(
        @SerializedName("request") val request : String,
        @SerializedName("ver") val ver : String? = null,
        @SerializedName("api") val api : Array<Int>? = null,
        @SerializedName("battr") val battr : Array<Int>? = null,
        @SerializedName("ext") val ext : Ext?

    ) : Serializable{
        /**
         * Native.ext has no default, so every Native construction must pass this extension or an
         * explicit null. Its own id defaults to null, so an empty Ext() is valid, and Gson omits
         * null fields by default, leaving an empty "ext" object in the JSON.
         */
        data class Ext(
            @SerializedName("id") val id: String? = null,
        ) : Serializable
    }


    /**
     * Video object.
     *
     * @property mimes Array<String>
     * @property minduration Int?
     * @property maxduration Int?
     * @property protocol Int?
     * @property protocols Array<Int>?
     * @property w Int?
     * @property h Int?
     * @property startdelay Int?
     * @property linearity Int?
     * @property sequence Int?
     * @property bttr Array<Int>?
     * @property maxextended Int?
     * @property minbitrate Int?
     * @property maxbitrate Int?
     * @property boxingallowed Int?
     * @property playbackmethod Array<Int>?
     * @property delivery Array<Int>?
     * @property pos Int?
     * @property companionad Array<CompanionAd>?
     * @property api Array<Int>?
     * @property companiontype Array<Int>?
     * @property ext Ext?
     */
    data class Video(
        @SerializedName("mimes") val mimes: Array<String>,
        @SerializedName("minduration") val minduration: Int? = null,
        @SerializedName("maxduration") val maxduration: Int? = null,
        @Deprecated(message = "Use of protocols instead is highly recommended.", ReplaceWith("protocols")) @SerializedName("protocol") val protocol: Int? = null,
        @SerializedName("protocols") val protocols: Array<Int>? = null,
        @SerializedName("w") val w: Int? = null,
        @SerializedName("h") val h: Int? = null,
        @SerializedName("startdelay") val startdelay: Int? = null,
        @SerializedName("linearity") val linearity: Int? = null,
        @SerializedName("sequence") val sequence: Int? = null,
        @SerializedName("bttr") val bttr: Array<Int>? = null,
        @SerializedName("maxextended") val maxextended: Int? = null,
        @SerializedName("minbitrate") val minbitrate: Int? = null,
        @SerializedName("maxbitrate") val maxbitrate: Int? = null,
        @SerializedName("boxingallowed") val boxingallowed: Int? = 1,
        @SerializedName("playbackmethod") val playbackmethod: Array<Int>? = null,
        @SerializedName("delivery") val delivery: Array<Int>? = null,
        @SerializedName("pos") val pos: Int? = null,
        @SerializedName("companionad") val companionad: Array<CompanionAd>? = null,
        @SerializedName("api") val api: Array<Int>? = null,
        @SerializedName("companiontype") val companiontype: Array<Int>? = null,
        @SerializedName("ext") val ext: Ext?
    ) : Serializable{

        /**
         * Companion ad of the video.
         */
        data class CompanionAd(
            @SerializedName("id") val id: String
        ) : Serializable {
        }

        /**
         * Extension object of the video.
         */
        data class Ext(
            @SerializedName("id") val id: String
        ) : Serializable
    }

    /**
     * PMP Object
     *
     * @property private_auction Int?
     * @property deals Deal?
     * @property ext Ext?
     */
    data class Pmp(
        @SerializedName("private_auction") val private_auction : Int? = null,
        @SerializedName("deals") val deals : Deal? = null,
        @SerializedName("ext") val ext : Ext?
    ) : Serializable{

        /**
         * Deal is serialized by Gson under the names given in SerializedName; "at" has no
         * annotation, so Gson writes it under the property name itself. The defaults of 0.0f for
         * bidfloor and "USD" for bidfloorcur apply only when Kotlin code calls the constructor and
         * omits those arguments. Because ext has no default, Deal has no no-argument constructor,
         * so Gson can create a Deal while deserializing without running these Kotlin defaults, and
         * absent fields then stay null. The generated equals and hashCode compare the wseat and
         * wadomain arrays by reference, so two deals with equal seat or domain contents are still
         * unequal unless they share the same array instances.
         */
        data class Deal(
            @SerializedName("id") val id : String? = null,
            @SerializedName("bidfloor") val bidfloor : Float? = 0.0f,
            @SerializedName("bidfloorcur") val bidfloorcur : String? = "USD",
            val at : Int? = null,
            @SerializedName("wseat") val wseat : Array<String>? = null,
            @SerializedName("wadomain") val wadomain : Array<String>? = null,
            @SerializedName("ext") val ext : Ext?
        ) : Serializable{
            /**
             * Deal.ext has no default, so each Deal must pass this extension or an explicit null.
             * A Deal.Ext with no id behaves the same as the other optional-id extensions.
             */
            data class Ext(
                @SerializedName("id") val id: String? = null
            ) : Serializable
        }


        /**
         * Extension object of the Pmp.
         *
         * @property adspot_id String?
         */
        data class Ext(
            @SerializedName("adspot_id") val adspot_id : String? = null
        ) : Serializable
    }
}
