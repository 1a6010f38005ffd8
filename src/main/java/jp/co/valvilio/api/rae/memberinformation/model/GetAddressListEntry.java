/*
 * Abstract, Parcelable read-only view of one contact entry: identifiers, names in plain and
 * katakana form, postal address parts, contact channels, usage statistics and personal details.
 * Every accessor is abstract, so the @AutoParcelGson implementation supplies the values, and the
 * empty Builder adds no setters.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

@AutoParcelGson
public abstract class GetAddressListEntry implements Parcelable {
    public abstract int getContactId();
    public abstract String getRelationId();
    public abstract String getFaxNumber();
    public abstract String getFirstName(); // 名
    public abstract String getLastName(); // 姓
    public abstract String getFirstNameKatakana(); // 名カナ
    public abstract String getLastNameKatakana(); // 姓カナ
    public abstract String getZip();
    public abstract String getCountryCode(); // 国
    public abstract String getState(); // 州
    public abstract String getStateCode(); // 州コード
    public abstract String getCity();
    public abstract String getStreet();
    @Nullable
    public abstract ZonedDateTime getLastUseDate();
    public abstract int getUsageCount();
    public abstract String getEmailAddress();
    public abstract String getMobileEmail();
    @Nullable
    public abstract LocalDate getBirthday();
    public abstract GenderType getGender();
    public abstract String getNationality(); // 国籍
    public abstract String getJobTitle(); // 職種
    public abstract String getTelephoneNumber(); // 電話番号
    public abstract String getMobileNumber(); // モバイル番号
    public abstract String getMemo(); // メモ
    public abstract String getOrganization();

    public abstract static class Builder {}
}
