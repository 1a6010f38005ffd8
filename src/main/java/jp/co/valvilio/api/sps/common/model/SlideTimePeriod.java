/*
 * Holds a start and an end moment as strings, from the JSON keys "sdate" and "edate", and converts
 * them to and from Date through the shared SlideDateUtils.displayFormat. The Date setters format
 * their argument at once and keep only the string, so a later Date getter returns only what that
 * format wrote. Both strings travel through a Parcel inside a Bundle under the same two keys.
 */
package jp.co.valvilio.api.sps.common.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

import jp.co.valvilio.api.sps.util.SlideDateUtils;

public class SlideTimePeriod implements Parcelable {
    @SerializedName("sdate")
    private String sdate;
    @SerializedName("edate")
    private String edate;

    /**
     * Starts with empty strings rather than null, so getStartDate and getEndDate call the parser
     * instead of returning null straight away.
     */
    public SlideTimePeriod() {
        sdate = "";
        edate = "";
    }

    public String getEDate() {
        return edate;
    }

    public Date getEndDate() {
        // Returns null when edate is null or fails to parse; the ParseException is swallowed, so
        // callers cannot tell the two cases apart.
        if (edate != null) {
            try {
                return SlideDateUtils.displayFormat.parse(edate);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public String getSDate() {
        return sdate;
    }

    public Date getStartDate() {
        if (sdate != null) {
            try {
                return SlideDateUtils.displayFormat.parse(sdate);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public void setEDate(String edate) {
        this.edate = edate;
    }

    public void setEndDate(Date edate) {
        this.edate = edate == null ? null : SlideDateUtils.displayFormat.format(edate);
    }

    public void setSDate(String sdate) {
        this.sdate = sdate;
    }

    public void setStartDate(Date sdate) {
        this.sdate = sdate == null ? null : SlideDateUtils.displayFormat.format(sdate);
    }

    public static final Creator<SlideTimePeriod> CREATOR = new Creator<SlideTimePeriod>() {
        @Override
        public SlideTimePeriod createFromParcel(Parcel in) {
            return new SlideTimePeriod(in);
        }

        @Override
        public SlideTimePeriod[] newArray(int size) {
            return new SlideTimePeriod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("sdate", sdate);
        data.putString("edate", edate);
        dest.writeBundle(data);
    }

    public SlideTimePeriod(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        sdate = data.getString("sdate");
        edate = data.getString("edate");
    }
}
