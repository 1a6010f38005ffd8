/*
 * Gson data holder for one location log entry. It covers coordinates, accuracy and motion
 * readings, an activity and event code, beacon data, ad and location ids, traffic counters, radio
 * states and battery values. Each SerializedName maps a short JSON key to a readable field.
 */
package jp.co.valvilio.api.slide.io;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SlideGeoLog {
    // Fields are boxed types, so an unset value stays null, and Gson leaves null fields out of its
    // output by default.
    @SerializedName("lat")
    public Double lat;

    @SerializedName("lng")
    public Double lng;

    // Accuracy, altitude, bearing, speed, time and provider are Strings, so Gson writes them as
    // JSON strings, not numbers.
    @SerializedName("accu")
    public String accuracy;

    @SerializedName("altitude")
    public String altitude;

    @SerializedName("verAccu")
    public String verticalAccuracy;

    @SerializedName("bearing")
    public String bearing;

    @SerializedName("berAccu")
    public String bearingAccuracy;

    @SerializedName("speed")
    public String speed;

    @SerializedName("speedAccu")
    public String speedAccuracy;

    @SerializedName("geoTime")
    public String geoTime;

    @SerializedName("provider")
    public String provider;

    @SerializedName("act")
    public Integer activity;

    @SerializedName("event")
    public Integer event;

    @SerializedName("locId")
    public Long locationId;

    @SerializedName("beaconData")
    public String beaconData;

    @SerializedName("adId")
    public Long adId;

    // Traffic counters come in received (Rx) and sent (Tx) pairs for each of the uid, mobile,
    // total and volume groups.
    @SerializedName("traUidRx")
    public Long trafficUidRx;

    @SerializedName("traUidTx")
    public Long trafficUidTx;

    @SerializedName("traMobRx")
    public Long trafficMobileRx;

    @SerializedName("traMobTx")
    public Long trafficMobileTx;

    @SerializedName("traTotRx")
    public Long trafficTotalRx;

    @SerializedName("traTotTx")
    public Long trafficTotalTx;

    @SerializedName("traVolRx")
    public Long trafficVolumeRx;

    @SerializedName("traVolTx")
    public Long trafficVolumeTx;

    // Wifi, bluetooth and battery values are Longs here, unlike the int wifi flag used by the
    // logging request builder.
    @SerializedName("wifiSta")
    public Long wifiStatus;

    @SerializedName("blueSta")
    public Long bluetoothStatus;

    @SerializedName("batLevel")
    public Long batteryLevel;

    @SerializedName("batScale")
    public Long batteryScale;
}
