/*
 * Holds a first and last name pair, taken from an account's info fields or restored from a Parcel,
 * and formats it for display. writeToParcel writes the first name and then the last name, and the
 * Parcel constructor must read them back in that same order.
 */
package jp.co.valvilio.sdtd.user.member;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.account.AccountInfo;

public class NameInfo implements Parcelable {
  public final String firstName;
  public final String lastName;

  public NameInfo(String fName, String lName) {
    firstName = fName;
    lastName = lName;
  }

  /**
   * A null account gives a NameInfo with both names null, so getDisplayName then returns its
   * default.
   */
  public static NameInfo fromAccountInfo(AccountInfo accountInfo) {
    return new NameInfo(accountInfo != null ? accountInfo.infoFields.get("_firstName") : null,
            accountInfo != null ? accountInfo.infoFields.get("_lastName") : null);
  }

  /**
   * With no first name the default wins even if a last name exists; with only a first name, that
   * name is returned alone; otherwise both go through the user__displayname format and the result
   * is trimmed.
   */
  public final String getDisplayName(Context context, String defaultName) {
    if (TextUtils.isEmpty(firstName)) {
      return defaultName;
    }
    if (TextUtils.isEmpty(lastName)) {
      return firstName;
    }
    return context.getResources().getString(R.string.user__displayname,
        firstName, lastName).trim();
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(firstName);
    dest.writeString(lastName);
  }

  public static final Parcelable.Creator<NameInfo> CREATOR
      = new Parcelable.Creator<NameInfo>() {
    public NameInfo createFromParcel(Parcel in) {
      return new NameInfo(in);
    }

    public NameInfo[] newArray(int size) {
      return new NameInfo[size];
    }
  };

  public NameInfo(Parcel in) {
    firstName = in.readString();
    lastName = in.readString();
  }
}
