/*
 * Carries a user's income and reward figures, read from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the eight properties
 * in one fixed order, and CREATOR routes unparcelling through that constructor. equals, hashCode
 * and toString are written out over the same eight properties, replacing the data class versions.
 */
package rdc.live.lottery.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import obfuse.NPStringFog

@Keep
data class IncomeBean(val attentionNumber: Int = 0,   //目前关注
                      val documentIncome: String? = null,  //我的资料收益
                      val pushOrderIncome: String? = null, //推单收益
                      val rewardIncome: String? = null, //打赏收益
                      val rewardAmount: String? = null, //打赏
                      val beRewardAmount: String? = null, //被打赏
                      @SerializedName("beRewardFrequency") val beRewardNumber: Int = 0,    //被打赏次数
                      @SerializedName("rewardFrequency") val rewardNumber:Int = 0   //打赏次数
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, because a Parcel stores no field names, so swapping
     * two reads shifts every later value. A null string written comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attentionNumber)
        parcel.writeString(documentIncome)
        parcel.writeString(pushOrderIncome)
        parcel.writeString(rewardIncome)
        parcel.writeString(rewardAmount)
        parcel.writeString(beRewardAmount)
        parcel.writeInt(beRewardNumber)
        parcel.writeInt(rewardNumber)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal only when all eight properties match, with strings compared by content and two nulls
     * counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IncomeBean) return false

        if (attentionNumber != other.attentionNumber) return false
        if (documentIncome != other.documentIncome) return false
        if (pushOrderIncome != other.pushOrderIncome) return false
        if (rewardIncome != other.rewardIncome) return false
        if (rewardAmount != other.rewardAmount) return false
        if (beRewardAmount != other.beRewardAmount) return false
        if (beRewardNumber != other.beRewardNumber) return false
        if (rewardNumber != other.rewardNumber) return false

        return true
    }

    /**
     * Folds the properties in declaration order with multiplier 31, null strings counting as 0.
     * With beRewardNumber = 1 and the rest default, result stays 0 through the strings, becomes 1,
     * then ends at 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = attentionNumber.hashCode()
        result = 31 * result + (documentIncome?.hashCode() ?: 0)
        result = 31 * result + (pushOrderIncome?.hashCode() ?: 0)
        result = 31 * result + (rewardIncome?.hashCode() ?: 0)
        result = 31 * result + (rewardAmount?.hashCode() ?: 0)
        result = 31 * result + (beRewardAmount?.hashCode() ?: 0)
        result = 31 * result + beRewardNumber.hashCode()
        result = 31 * result + rewardNumber.hashCode()
        return result
    }

    /**
     * A null string property appears as the text null, since Kotlin string concatenation renders
     * null that way.
     */
    override fun toString(): String {
        return NPStringFog.decode("") + attentionNumber +
                NPStringFog.decode("") + documentIncome +
                NPStringFog.decode("") + pushOrderIncome +
                NPStringFog.decode("") + rewardIncome +
                NPStringFog.decode("") + rewardAmount +
                NPStringFog.decode("") + beRewardAmount +
                NPStringFog.decode("") + beRewardNumber +
                NPStringFog.decode("") + rewardNumber +
                ""
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name, which is where
     * Android looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<IncomeBean> {
        override fun createFromParcel(parcel: Parcel): IncomeBean {
            return IncomeBean(parcel)
        }

        override fun newArray(size: Int): Array<IncomeBean?> {
            return arrayOfNulls(size)
        }
    }
}
