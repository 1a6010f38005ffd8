/*
 * Holds the settings of a geofence: start and expiration times kept as strings, plus three
 * optional integers zoomLevel, meter and zoomType. The date getters and setters convert between
 * those strings and Date objects through the shared dateTimeFormat in SlideDateUtils. Strings that
 * came from JSON or a parcel are kept exactly as received. Parceling stores the strings unchanged
 * and writes each integer only when it is non-null, which lets the reader restore null instead of
 * 0.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

import jp.co.valvilio.api.slide.util.SlideDateUtils;

public class SlideGeofenceGeofenceParam implements Parcelable {
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("expirationDate")
    private String expirationDate;

    /**
     * Boxed Integers let an absent JSON value stay null rather than becoming 0.
     */
    @SerializedName("zoomLevel")
    private Integer zoomLevel;

    @SerializedName("meter")
    private Integer meter;

    @SerializedName("zoomType")
    private Integer zoomType;

    public SlideGeofenceGeofenceParam() {
        // Both dates start as empty strings rather than null, so a default instance and one whose
        // date was set to null are parceled differently.
        startDate = "";
        expirationDate = "";
    }

    public Date getStartDate() {
        Date date = null;
        if (startDate != null) {
            try {
                // The raw string is parsed on every call. A value that does not fit dateTimeFormat
                // comes back as null rather than throwing.
                date = SlideDateUtils.dateTimeFormat.parse(startDate);
            } catch (ParseException e) {
                // an unparsable date is reported as null
            }
        }
        return date;
    }

    public void setStartDate(Date startDate) {
        // A null argument sets the stored string to null. Any other Date is formatted so that a
        // later getStartDate parses it back.
        this.startDate = startDate == null ? null : SlideDateUtils.dateTimeFormat.format(startDate);
    }

    public Date getExpirationDate() {
        Date date = null;
        if (expirationDate != null) {
            try {
                date = SlideDateUtils.dateTimeFormat.parse(expirationDate);
            } catch (ParseException e) {
                // an unparsable date is reported as null
            }
        }
        return date;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate == null ? null : SlideDateUtils.dateTimeFormat.format(expirationDate);
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public Integer getMeter() {
        return meter;
    }

    public void setMeter(Integer meter) {
        this.meter = meter;
    }

    public Integer getZoomType() {
        return zoomType;
    }

    public void setZoomType(Integer zoomType) {
        this.zoomType = zoomType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // Only non-null integers get a key, because Bundle.getInt reports 0 for a missing key and
        // the reader uses containsKey to restore null. For example, a null meter writes no key and
        // reads back null, while a meter of 0 writes 0 and reads back 0.
        if (zoomLevel != null) {
            bundle.putInt("zoomLevel", zoomLevel);
        }
        if (meter != null) {
            bundle.putInt("meter", meter);
        }
        if (zoomType != null) {
            bundle.putInt("zoomType", zoomType);
        }
        bundle.putString("startDate", startDate);
        bundle.putString("expirationDate", expirationDate);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceGeofenceParam> CREATOR = new Parcelable.Creator<SlideGeofenceGeofenceParam>() {
        public SlideGeofenceGeofenceParam createFromParcel(Parcel in) {
            return new SlideGeofenceGeofenceParam(in);
        }

        public SlideGeofenceGeofenceParam[] newArray(int size) {
            return new SlideGeofenceGeofenceParam[size];
        }
    };

    public SlideGeofenceGeofenceParam(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        if (bundle.containsKey("zoomLevel")) {
            zoomLevel = bundle.getInt("zoomLevel");
        } else {
            zoomLevel = null;
        }

        if (bundle.containsKey("meter")) {
            meter = bundle.getInt("meter");
        } else {
            meter = null;
        }

        if (bundle.containsKey("zoomType")) {
            zoomType = bundle.getInt("zoomType");
        } else {
            zoomType = null;
        }

        startDate = bundle.getString("startDate");
        expirationDate = bundle.getString("expirationDate");
    }
}
