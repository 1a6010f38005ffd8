package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

import jp.co.valvilio.api.sps.util.SlideDateUtils;

/**
 * The class for geofence parameter.
 */
public class SlideGeofenceGeofenceParam implements Parcelable {

    /**
     * The Zoom level.
     */
    @SerializedName("zoomLevel")
    private Integer zoomLevel;

    /**
     * The Meter.
     */
    @SerializedName("meter")
    private Integer meter;

    /**
     * The Zoom type.
     */
    @SerializedName("zoomType")
    private Integer zoomType;

    /**
     * The Start date.
     */
    @SerializedName("startDate")
    private String startDate;

    /**
     * The Expiration date.
     */
    @SerializedName("expirationDate")
    private String expirationDate;

    /**
     * Gets expiration date.
     *
     * @return expiration date, or null if missing or unparseable
     */
    public Date getExpirationDate() {
        Date date = null;
        if (this.expirationDate != null) {
            try {
                // Parses the stored text on every call, so each call returns a new Date. A null or
                // unparseable string gives null.
                date = SlideDateUtils.displayFormat.parse(this.expirationDate);
            } catch (ParseException e) {
                // unparseable date yields null
            }
        }
        return date;
    }

    /**
     * Gets meter.
     *
     * @return meter
     */
    public Integer getMeter() {
        return meter;
    }

    /**
     * Gets start date.
     *
     * @return start date, or null if missing or unparseable
     */
    public Date getStartDate() {
        Date date = null;
        if (this.startDate != null) {
            try {
                // Parsed with the same shared format as the expiration date. The text is not
                // cached as a Date.
                date = SlideDateUtils.displayFormat.parse(this.startDate);
            } catch (ParseException e) {
                // unparseable date yields null
            }
        }
        return date;
    }

    /**
     * Gets zoom level.
     *
     * @return zoom level
     */
    public Integer getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Gets zoom type.
     *
     * @return zoom type
     */
    public Integer getZoomType() {
        return zoomType;
    }

    /**
     * Sets expiration date.
     *
     * @param expirationDate expiration date
     */
    public void setExpirationDate(final Date expirationDate) {
        // Stored as formatted text, so the getter returns only what displayFormat keeps. Detail
        // that the format omits is lost.
        this.expirationDate = expirationDate == null ? null : SlideDateUtils.displayFormat.format(expirationDate);
    }

    /**
     * Sets meter.
     *
     * @param meter meter
     */
    public void setMeter(final Integer meter) {
        this.meter = meter;
    }

    /**
     * Sets start date.
     *
     * @param startDate start date
     */
    public void setStartDate(final Date startDate) {
        this.startDate = startDate == null ? null : SlideDateUtils.displayFormat.format(startDate);
    }

    /**
     * Sets zoom level.
     *
     * @param zoomLevel zoom level
     */
    public void setZoomLevel(final Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Sets zoom type.
     *
     * @param zoomType zoom type
     */
    public void setZoomType(final Integer zoomType) {
        this.zoomType = zoomType;
    }

    /**
     * Override that it outputs a value of an object in a Parcelable
     *
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process
     *
     * @param out The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // The boxed integers are written only when non-null, so a missing key is how null is
        // carried. For example, meter null means no "meter" key and null after reading, while
        // meter 0 is written and read back as 0.
        if (zoomLevel != null) {
            bundle.putInt("zoomLevel", zoomLevel);
        }
        if (meter != null) {
            bundle.putInt("meter", meter);
        }
        if (zoomType != null) {
            bundle.putInt("zoomType", zoomType);
        }
        // The date strings are written even when null. getString then returns null.
        bundle.putString("startDate", startDate);
        bundle.putString("expirationDate", expirationDate);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceGeofenceParam> CREATOR = new Creator<SlideGeofenceGeofenceParam>() {
        @Override
        public SlideGeofenceGeofenceParam createFromParcel(final Parcel source) {
            return new SlideGeofenceGeofenceParam(source);
        }

        @Override
        public SlideGeofenceGeofenceParam[] newArray(final int size) {
            return new SlideGeofenceGeofenceParam[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceGeofenceParam.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideGeofenceGeofenceParam(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // containsKey keeps null apart from 0, since getInt returns 0 for an absent key.
        if (bundle.containsKey("zoomLevel")) {
            this.zoomLevel = bundle.getInt("zoomLevel");
        } else {
            this.zoomLevel = null;
        }
        if (bundle.containsKey("meter")) {
            this.meter = bundle.getInt("meter");
        } else {
            this.meter = null;
        }
        if (bundle.containsKey("zoomType")) {
            this.zoomType = bundle.getInt("zoomType");
        } else {
            this.zoomType = null;
        }
        this.startDate = bundle.getString("startDate");
        this.expirationDate = bundle.getString("expirationDate");
    }

    /**
     * Instantiates a new SlideGeofenceGeofenceParam.
     */
    public SlideGeofenceGeofenceParam() {
        super();
        // Dates start as empty strings rather than null, and are parceled as strings either way.
        this.startDate = "";
        this.expirationDate = "";
    }
}
