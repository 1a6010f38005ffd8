/*
 * Carries the outcome of using a promotion code: Gson fills it from JSON keys, and Android
 * components pass it between each other as a Parcelable. writeToParcel packs all eight fields into
 * one Bundle under their JSON key names, and the Parcel constructor reads them back by the same
 * keys. CREATOR calls that constructor. Getters and setters give plain access to each field.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeUseStatus implements Parcelable {
	@SerializedName("promotionCode")
	private String promotionCode;
	@SerializedName("status")
	private boolean status;
	@SerializedName("type")
	private int type;
	@SerializedName("points")
	private int points;
	@SerializedName("title")
	private String title;
	@SerializedName("message")
	private String message;
	@SerializedName("code")
	private int code;
	@SerializedName("codeStatus")
	private String codeStatus;

	public SlidePromotionCodeUseStatus() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Keying fields by name in a Bundle means the put order need not match the get order, but
		// renaming a key here requires the same rename in the Parcel constructor.
		Bundle bundle = new Bundle();
		bundle.putString("promotionCode", promotionCode);
		bundle.putBoolean("status", status);
		bundle.putInt("type", type);
		bundle.putInt("points", points);
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putInt("code", code);
		bundle.putString("codeStatus", codeStatus);
		out.writeBundle(bundle);
	}

	public SlidePromotionCodeUseStatus(Parcel in) {
		// Keys missing from the Bundle come back as 0, false or null, so a Parcel written with
		// fewer keys still loads without error.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		promotionCode = bundle.getString("promotionCode");
		status = bundle.getBoolean("status");
		type = bundle.getInt("type");
		points = bundle.getInt("points");
		title = bundle.getString("title");
		message = bundle.getString("message");
		code = bundle.getInt("code");
		codeStatus = bundle.getString("codeStatus");
	}

	public int getCode() {
		return code;
	}

	public String getCodeStatus() {
		return codeStatus;
	}

	public String getMessage() {
		return message;
	}

	public int getPoints() {
		return points;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isStatus() {
		return status;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeStatus(String codeStatus) {
		this.codeStatus = codeStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<SlidePromotionCodeUseStatus> CREATOR = new Parcelable.Creator<SlidePromotionCodeUseStatus>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeUseStatus createFromParcel(Parcel in) {
			return new SlidePromotionCodeUseStatus(in);
		}

		@Override
		public SlidePromotionCodeUseStatus[] newArray(int size) {
			return new SlidePromotionCodeUseStatus[size];
		}
	};
}
