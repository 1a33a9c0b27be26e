package rdc.live.coremodel.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A phone number login the member used, remembered for the next time. */
public class PhoneData implements Parcelable {

    public String regionCode;
    public String phoneNumer;
    public String userName;
    public String userPwd;

    public PhoneData() {
    }

    protected PhoneData(Parcel in) {
        regionCode = in.readString();
        phoneNumer = in.readString();
        userName = in.readString();
        userPwd = in.readString();
    }

    public static final Creator<PhoneData> CREATOR = new Creator<PhoneData>() {
        @Override
        public PhoneData createFromParcel(Parcel in) {
            return new PhoneData(in);
        }

        @Override
        public PhoneData[] newArray(int size) {
            return new PhoneData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionCode);
        dest.writeString(phoneNumer);
        dest.writeString(userName);
        dest.writeString(userPwd);
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getPhoneNumer() {
        return phoneNumer;
    }

    public void setPhoneNumer(String phoneNumer) {
        this.phoneNumer = phoneNumer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
