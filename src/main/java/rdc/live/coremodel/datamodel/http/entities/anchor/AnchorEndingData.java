package rdc.live.coremodel.datamodel.http.entities.anchor;

import android.os.Parcel;
import android.os.Parcelable;

/** What the room shows after the anchor stopped (handed to the ending screen). */
public class AnchorEndingData implements Parcelable {

    public String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public AnchorEndingData() {
    }

    protected AnchorEndingData(Parcel in) {
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorEndingData> CREATOR = new Creator<AnchorEndingData>() {
        @Override
        public AnchorEndingData createFromParcel(Parcel in) {
            return new AnchorEndingData(in);
        }

        @Override
        public AnchorEndingData[] newArray(int size) {
            return new AnchorEndingData[size];
        }
    };
}
