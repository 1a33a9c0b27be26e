/*
 * Binds a WatchingMember.Data object to an avatar image and four text views in a FrameLayout
 * popup, using the data binding dirty-flag scheme. setData stores the object, sets flag 0x1 and
 * requests a rebind. invalidateAll sets flag 0x2 instead. executeBindings then takes a snapshot of
 * the flags and clears them under the lock. If either flag was set, it reads the data fields and
 * pushes them into the views. onFieldChange always returns false, so changes inside a Data object
 * do not trigger a rebind; only a new setData call or invalidateAll does.
 */
package lib5.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvinor.config.databinding.ImageAttrAdapter;

import lib5.player.R;

import obfuse.NPStringFog;

import bindings.BindingIds;

public class PopupWatchingMemberInfoBindingImpl extends PopupWatchingMemberInfoBinding  {

    /**
     * No included layouts exist here, so mapBindings gets null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no binding expressions. mapBindings places them at array
        // slots 6, 7 and 8, after the tagged slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_fans, 6);
        sViewsWithIds.put(R.id.info_fever, 7);
        sViewsWithIds.put(R.id.info_div, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public PopupWatchingMemberInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the total number of slots in the bindings array, covering indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PopupWatchingMemberInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other code.
        this.avatarView.setTag(null);
        this.attentionNumsView.setTag(null);
        this.giftAmountView.setTag(null);
        this.vipLevelView.setTag(null);
        this.nicknameView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces it with
        // 0x2. The first executeBindings pass therefore still writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag passes the 0x3 mask in executeBindings, so a full rebind
                // follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag counts as pending, whether it came from setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.data is accepted. A value of the wrong type for that id fails at the
        // cast with ClassCastException. Any other id returns false and changes nothing.
        if (BindingIds.data == variableId) {
            setData((rdc.live.coremodel.datamodel.http.entities.member.WatchingMember.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable rdc.live.coremodel.datamodel.http.entities.member.WatchingMember.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // this flag is not lost between the read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags means a setData call made during this pass sets a
        // fresh flag and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so the whole pass uses one object even if setData
        // replaces it meanwhile.
        rdc.live.coremodel.datamodel.http.entities.member.WatchingMember.Data data = mData;
        java.lang.String dataAvatar = null;
        java.lang.String dataAttentionNumsJavaLangString = null;
        int dataAttentionNums = 0;
        java.lang.String dataGiftAmount = null;
        java.lang.String dataNickname = null;
        int dataVipLevel = 0;
        java.lang.String dataVipLevelJavaLangObjectNullVipLevel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults stay in place: the avatar, gift amount and nickname
                // are null, and both numbers are 0. For example, attentionNums 0 shows as "0",
                // while attentionNums 42 shows as "42".
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.attentionNums
                    dataAttentionNums = data.getAttentionNums();
                    // read data.giftAmount
                    dataGiftAmount = data.getGiftAmount();
                    // read data.nickname
                    dataNickname = data.getNickname();
                    // read data.vipLevel
                    dataVipLevel = data.getVipLevel();
                }


                // read String.valueOf(data.attentionNums)
                dataAttentionNumsJavaLangString = java.lang.String.valueOf(dataAttentionNums);
                // read decoded prefix + (data.vipLevel)
                dataVipLevelJavaLangObjectNullVipLevel = NPStringFog.decode("") + (dataVipLevel);
        }
        // Views are written only when flag 0 or flag 1 was set, which are the only two flags this
        // binding uses.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the avatar string, a default avatar drawable loaded through
            // AppCompatResources, and five dimension resources to the adapter. The last four of
            // these dimensions all read the same radius resource.
            ImageAttrAdapter._setSrc(this.avatarView, dataAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), com.cv.impl.R.drawable.icon_avatar_def), this.avatarView.getResources().getDimension(R.dimen.outsideWidth), this.avatarView.getResources().getDimension(R.dimen.whating_head_radio), this.avatarView.getResources().getDimension(R.dimen.whating_head_radio), this.avatarView.getResources().getDimension(R.dimen.whating_head_radio), this.avatarView.getResources().getDimension(R.dimen.whating_head_radio));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attentionNumsView, dataAttentionNumsJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftAmountView, dataGiftAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipLevelView, dataVipLevelJavaLangObjectNullVipLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, dataNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
