package jp.co.valvilio.api.sps.slide.logging.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for geo information of logging API.
 */
public class SlideGeoLog {

    /**
     * JSON Key: accuracy
     */
    @SerializedName("accu")
    public String accu;
    /**
     * JSON Key: detected activity code
     */
    @SerializedName("act")
    public Integer act;
    /**
     * JSON Key: ad id associated geo log
     */
    @SerializedName("adId")
    public Long adId;
    /**
     * JSON Key: altitude
     */
    @SerializedName("altitude")
    public String altitude;
    /**
     * JSON Key: battery level
     */
    @SerializedName("batLevel")
    public Long batLevel;
    /**
     * JSON Key: battery scale
     */
    @SerializedName("batScale")
    public Long batScale;
    /**
     * JSON Key: beacon data
     */
    @SerializedName("beaconData")
    public String beaconData;
    /**
     * JSON Key: bearing
     */
    @SerializedName("bearing")
    public String bearing;
    /**
     * JSON Key: bearing accuracy
     */
    @SerializedName("berAccu")
    public String berAccu;
    /**
     * JSON Key: bluetooth status
     */
    @SerializedName("blueSta")
    public Long blueSta;
    /**
     * JSON Key: event of the log
     */
    @SerializedName("event")
    public Integer event;
    /**
     * JSON Key: device time when geo log is generated
     */
    @SerializedName("geoTime")
    public String geoTime;
    /**
     * JSON Key: latitude
     */
    @SerializedName("lat")
    public Double lat;
    /**
     * JSON Key: longitude
     */
    @SerializedName("lng")
    public Double lng;
    /**
     * JSON Key: location id
     */
    @SerializedName("locId")
    public Long locId;
    /**
     * JSON Key: provider type
     */
    @SerializedName("provider")
    public String provider;
    /**
     * JSON Key: speed
     */
    @SerializedName("speed")
    public String speed;
    /**
     * JSON Key: speed accuracy
     */
    @SerializedName("speedAccu")
    public String speedAccu;
    /**
     * JSON Key: mobile network bytes received
     */
    @SerializedName("traMobRx")
    public Long traMobRx;
    /**
     * JSON Key: mobile network bytes transmitted
     */
    @SerializedName("traMobTx")
    public Long traMobTx;
    /**
     * JSON Key: total network bytes received
     */
    @SerializedName("traTotRx")
    public Long traTotRx;
    /**
     * JSON Key: total network bytes transmitted
     */
    @SerializedName("traTotTx")
    public Long traTotTx;
    /**
     * JSON Key: uid network bytes received
     */
    @SerializedName("traUidRx")
    public Long traUidRx;
    /**
     * JSON Key: uid network bytes transmitted
     */
    @SerializedName("traUidTx")
    public Long traUidTx;
    /**
     * JSON Key: volume received
     */
    @SerializedName("traVolRx")
    public Long traVolRx;
    /**
     * JSON Key: volume transmitted
     */
    @SerializedName("traVolTx")
    public Long traVolTx;
    /**
     * JSON Key: vertical accuracy
     */
    @SerializedName("verAccu")
    public String verAccu;
    /**
     * JSON Key: wifi status
     */
    @SerializedName("wifiSta")
    public Long wifiSta;

}
