/*
 * Holds one bid request as an immutable, serializable value: an id, an array of Imp entries,
 * optional nested sections, string lists and numeric settings, plus a nested Ext with an optional
 * id. It overrides toString, equals and hashCode so that array fields print their contents and
 * hash by content, while equals still compares arrays by reference.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable
import java.util.Arrays

/**
 * Only id and imp are required; test and allimps default to 0, at defaults to 2, and every other
 * field defaults to null.
 */
data class BidRequest(
        val id: String,
        val imp: Array<Imp>,
        val site: Site? = null,
        val app: App? = null,
        val device: Device? = null,
        val user: User? = null,
        val test: Int? = 0,
        val at: Int? = 2,
        val tmax: Int? = null,
        val wseat: Array<String>? = null,
        val allimps: Int? = 0,
        val cur: Array<String>? = null,
        val bcat: Array<String>? = null,
        val badv: Array<String>? = null,
        val regs: Reg? = null,
        val ext: Ext? = null
) : Serializable {

    data class Ext (
            val id: String? = null
    ) : Serializable

    /**
     * Arrays print through contentToString, so an imp of two items shows as [x, y] rather than an
     * identity string, and a null array prints as null.
     */
    override fun toString(): String =
            "BidRequest(" +
            "id=$id, imp=${imp.contentToString()}, site=$site, app=$app, device=$device, user=$user" +
            ", test=$test, at=$at, tmax=$tmax" +
            ", wseat=${wseat?.contentToString()}" +
            ", allimps=$allimps, cur=${cur?.contentToString()}" +
            ", bcat=${bcat?.contentToString()}, badv=${badv?.contentToString()}" +
            ", regs=${regs}" +
            ", ext=${ext}" +
            ")"

    // Arrays are compared by reference, as in a generated data class equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BidRequest) return false

        if (id != other.id) return false
        if (imp != other.imp) return false
        if (site != other.site) return false
        if (app != other.app) return false
        if (device != other.device) return false
        if (user != other.user) return false
        if (test != other.test) return false
        if (at != other.at) return false
        if (tmax != other.tmax) return false
        if (wseat != other.wseat) return false
        if (allimps != other.allimps) return false
        if (cur != other.cur) return false
        if (bcat != other.bcat) return false
        if (badv != other.badv) return false
        if (regs != other.regs) return false
        if (ext != other.ext) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with a factor of 31, and each null field adds
        // 0. Arrays that are equal here are the same instance, so requests that are equal still
        // get equal hashes.
        var result = id.hashCode()
        result = 31 * result + Arrays.hashCode(imp)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + (app?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (test?.hashCode() ?: 0)
        result = 31 * result + (at?.hashCode() ?: 0)
        result = 31 * result + (tmax?.hashCode() ?: 0)
        // Arrays.hashCode of an empty array is 1, so an empty wseat hashes differently from a null
        // one, which adds 0.
        result = 31 * result + (wseat?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (allimps?.hashCode() ?: 0)
        result = 31 * result + (cur?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (bcat?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (badv?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (regs?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        return result
    }

}
