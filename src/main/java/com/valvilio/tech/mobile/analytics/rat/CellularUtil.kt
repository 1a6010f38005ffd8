/*
 * Requests fresh cell information for a SIM slot. It stores the first registered cell it gets back
 * in primaryCellInfo for slot 0 or secondaryCellInfo for slot 1. The request is asynchronous: the
 * callback runs later on the main executor, so both fields stay null until a result arrives and
 * otherwise keep their last value. The companion extension converts a stored CellInfo of a
 * supported radio type into CellularData. It picks getters by SDK level and returns null for
 * unsupported types.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
class CellularUtil(context: Context) {
    val logger = RatLogger()
    internal val appContext: Context = context.applicationContext
    /**
     * The service lookups are cast to nullable types. If either service is absent, the safe calls
     * in requestCellUpdate do nothing.
     */
    internal val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE)
            as TelephonyManager?
    internal val subscriptionManager = appContext.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE
    ) as SubscriptionManager?
    var primaryCellInfo: CellInfo? = null
    var secondaryCellInfo: CellInfo? = null

    fun requestCellUpdate(slotIndex: Int) {
        // If the slot has no active subscription, the ID stays INVALID_SUBSCRIPTION_ID and the
        // telephony manager is still created with it.
        var subscriptionId = SubscriptionManager.INVALID_SUBSCRIPTION_ID
        subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)?.let {
            subscriptionId = it.subscriptionId
        }
        telephonyManager?.createForSubscriptionId(subscriptionId)?.run {
            requestCellInfoUpdate(appContext.mainExecutor,
                object : TelephonyManager.CellInfoCallback() {
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    // This return sits inside the inline forEach, so it exits onCellInfo. Only the
                    // first registered cell is kept. A slot index other than 0 or 1 stores
                    // nothing, and a list with no registered cell leaves both fields unchanged.
                    cellInfo.forEach {
                        if (it.isRegistered) {
                            if (slotIndex == 0) {
                                primaryCellInfo = it
                            } else if (slotIndex == 1) {
                                secondaryCellInfo = it
                            }
                            return
                        }
                    }
                }
            })
        }
    }

    companion object {
        // Support for identifying a CDMA, LTE, WCDMA, TD-SCDMA, or NR cell.
        fun CellInfo.toCellularData(): CellularData? {
            var cellularData: CellularData? = null
            if (this is CellInfoCdma) {
                this.cellIdentity.run {
                    cellularData = CellularData().also {
                        it.mcc = systemId.toString()
                        it.mnc = networkId.toString()
                        // The explicit UNAVAILABLE check is needed because the Int sentinel, once
                        // widened to Long, no longer matches the Long.MAX_VALUE that the cellId
                        // getter filters.
                        it.cellId =
                            if (basestationId != CellInfo.UNAVAILABLE) basestationId.toLong() else null
                    }
                }
            } else if (this is CellInfoWcdma) {
                this.cellIdentity.run {
                    // The nested run puts the identity and the signal strength in scope together.
                    // Identity getters such as cid and signal getters such as dbm resolve to
                    // different objects.
                    this@toCellularData.cellSignalStrength.run {
                        cellularData = CellularData().also {
                            // Below API 28 (P) the Int codes are turned into text. An unavailable
                            // code becomes "2147483647", which CellularData then reads back as
                            // null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                it.mcc = mccString
                                it.mnc = mncString
                            } else {
                                it.mcc = mcc.toString()
                                it.mnc = mnc.toString()
                            }
                            it.cellId = if (cid != CellInfo.UNAVAILABLE) cid.toLong() else null
                            // Raw Int values are stored as they are, and any Int.MAX_VALUE
                            // sentinel is filtered when read.
                            it.pCellId = psc
                            it.locId = lac
                            it.signalPow = dbm
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                it.ecNo = ecNo
                            }
                        }
                    }
                }
            } else if (this is CellInfoLte) {
                this.cellIdentity.run {
                    this@toCellularData.cellSignalStrength.run {
                        cellularData = CellularData().also {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                it.mcc = mccString
                                it.mnc = mncString
                            } else {
                                it.mcc = mcc.toString()
                                it.mnc = mnc.toString()
                            }
                            it.cellId = if (ci != CellInfo.UNAVAILABLE) ci.toLong() else null
                            it.pCellId = pci
                            it.locId = tac
                            // rsrp, rsrq and rssnr are only read from API 26 (O). Below that these
                            // fields stay null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                it.signalPow = rsrp
                                it.signalQual = rsrq
                                it.sinr = rssnr
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                it.rssi = rssi
                            }
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (this is CellInfoTdscdma) {
                    this.cellIdentity.run {
                        this@toCellularData.cellSignalStrength.run {
                            cellularData = CellularData().also {
                                it.mcc = mccString
                                it.mnc = mncString
                                it.cellId = if (cid != CellInfo.UNAVAILABLE) cid.toLong() else null
                                it.locId = lac
                                it.signalPow = rscp
                            }
                        }
                    }
                } else if (this is CellInfoNr) {
                    this.cellIdentity.run {
                        // The NR identity and signal strength are exposed through their base
                        // types. The casts must succeed, or no data is produced.
                        if (this is CellIdentityNr) {
                            this@toCellularData.cellSignalStrength.run {
                                if (this is CellSignalStrengthNr) {
                                    cellularData = CellularData().also {
                                        it.mcc = mccString
                                        it.mnc = mncString
                                        it.pCellId = pci
                                        // nci is already a Long and is stored directly. A
                                        // Long.MAX_VALUE here reads back as null.
                                        it.cellId = nci
                                        it.locId = tac
                                        it.signalPow = ssRsrp
                                        it.signalQual = ssRsrq
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return cellularData
        }
    }
}
