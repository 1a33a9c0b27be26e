package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public class LivePopupAnchorInfoBindingImpl extends LivePopupAnchorInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_data, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.contact_text, 3);
    sViewsWithIds.put(R.id.follow_button, 4);
    sViewsWithIds.put(R.id.manage_button, 5);
    sViewsWithIds.put(R.id.name_text, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.progress_layout, 8);
  }

  private long mDirtyFlags = -1L;

  public LivePopupAnchorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LivePopupAnchorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (View) bindings[2],
        (TextView) bindings[3],
        (View) bindings[4],
        (View) bindings[5],
        (TextView) bindings[6],
        (ProgressBar) bindings[7],
        (View) bindings[8]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (bindings.BindingIds.anchorData == variableId) {
      setAnchorData((rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData) variable);
    } else if (bindings.BindingIds.roomData == variableId) {
      setRoomData((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setAnchorData(@Nullable rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData anchorData) {
    this.mAnchorData = anchorData;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.anchorData);
    super.requestRebind();
  }

  @Override
  public void setRoomData(@Nullable Object roomData) {
    this.mRoomData = roomData;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.roomData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
