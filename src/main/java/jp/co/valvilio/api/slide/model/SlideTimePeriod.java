/*
 * Holds a start and an end time as the raw strings "sdate" and "edate" that Gson maps from JSON.
 * The Date getters and setters convert through the shared SlideDateUtils.dateTimeFormat. The
 * string getters and setters bypass it, so a string set directly is only checked when a Date
 * getter later parses it. Parceling copies the two strings as they are, not parsed dates.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

import jp.co.valvilio.api.slide.util.SlideDateUtils;

public class SlideTimePeriod implements Parcelable {

    @SerializedName("edate")
    private String edate;

    @SerializedName("sdate")
    private String sdate;

    public SlideTimePeriod() {
        edate = "";
        sdate = "";
    }

    /**
     * Parses edate again on each call. A null field, or text the shared format rejects, gives null
     * instead of an exception, so callers must handle null.
     */
    public Date getEndDate() {
        if (edate == null) {
            return null;
        }
        try {
            return SlideDateUtils.dateTimeFormat.parse(edate);
        } catch (ParseException e) {
            return null;
        }
    }

    public Date getStartDate() {
        if (sdate == null) {
            return null;
        }
        try {
            return SlideDateUtils.dateTimeFormat.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public void setEndDate(Date date) {
        // A null date stores null rather than formatted text, so getEndDate then returns null as
        // well.
        this.edate = (date == null) ? null : SlideDateUtils.dateTimeFormat.format(date);
    }

    public void setStartDate(Date date) {
        this.sdate = (date == null) ? null : SlideDateUtils.dateTimeFormat.format(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("sdate", sdate);
        bundle.putString("edate", edate);

        parcel.writeBundle(bundle);
    }

    public SlideTimePeriod(Parcel in) {
        // Both strings are read back by key, so the put order in writeToParcel is irrelevant; a
        // null string stays null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        sdate = bundle.getString("sdate");
        edate = bundle.getString("edate");
    }

    public static final Parcelable.Creator<SlideTimePeriod> CREATOR =
            new Parcelable.Creator<SlideTimePeriod>() {
                @Override
                public SlideTimePeriod createFromParcel(Parcel in) {
                    return new SlideTimePeriod(in);
                }

                @Override
                public SlideTimePeriod[] newArray(int size) {
                    return new SlideTimePeriod[size];
                }
            };

    public String getEDate() {
        return this.edate;
    }

    public String getSDate() {
        return this.sdate;
    }

    public void setEDate(String end) {
        this.edate = end;
    }

    public void setSDate(String start) {
        this.sdate = start;
    }

}
