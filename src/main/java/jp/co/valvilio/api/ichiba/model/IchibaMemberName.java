/*
 * Carries a member's nickname, given and family names, and their katakana readings. Gson fills the
 * fields from the JSON keys in the annotations, while parceling uses its own Bundle keys, so the
 * two key sets are independent. writeToParcel and CREATOR must agree on every Bundle key; any key
 * that differs leaves that field null after unparceling.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Name of a member.
 */
public class IchibaMemberName implements Parcelable {

	@SerializedName("nickName")
	String nickName;
	
	@SerializedName("lastName")
	String lastName;
	
	@SerializedName("firstName")
	String firstName;
	
	/**
	 * The JSON key spells KataKana with a capital K, unlike the field name; Gson matches the
	 * annotation value, not the field.
	 */
	@SerializedName("firstNameKataKana")
	String firstNameKatakana;
	
	@SerializedName("lastNameKataKana")
	String lastNameKatakana;

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return the firstNameKatakana
     */
    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return the lastNameKatakana
     */
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    /**
     * @return the nickName
     */
    public String getNickName() {
        return nickName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public void setFirstNameKatakana(String firstNameKatakana) {
        this.firstNameKatakana = firstNameKatakana;
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public void setLastNameKatakana(String lastNameKatakana) {
        this.lastNameKatakana = lastNameKatakana;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Bundle keys here are lowercase and shortened (firstname_kata, lastname_kata) and differ
        // from the JSON names; renaming one requires the same change in createFromParcel.
        Bundle out = new Bundle();
        out.putString("nickname", this.nickName);
        out.putString("lastname", this.lastName);
        out.putString("firstname", this.firstName);
        out.putString("firstname_kata", this.firstNameKatakana);
        out.putString("lastname_kata", this.lastNameKatakana);
        dest.writeBundle(out);
    }
    
    public static final Creator<IchibaMemberName> CREATOR = new Creator<IchibaMemberName>() {
        public IchibaMemberName createFromParcel(Parcel source) {
            IchibaMemberName name = new IchibaMemberName();
            // A null name that writeToParcel stored with putString comes back as null from
            // getString.
            Bundle b = source.readBundle(IchibaMemberName.class.getClassLoader());
            name.nickName = b.getString("nickname");
            name.lastName = b.getString("lastname");
            name.firstName = b.getString("firstname");
            name.firstNameKatakana = b.getString("firstname_kata");
            name.lastNameKatakana = b.getString("lastname_kata");
            
            return name;
        }

        // Only allocates the typed array that the Parcelable framework fills.
        public IchibaMemberName[] newArray(int size) {
            return new IchibaMemberName[size];
        };
    };
}
