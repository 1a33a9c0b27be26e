package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;

public class PopupListRoomGiftRankBindingImpl extends PopupListRoomGiftRankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.rank_list, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  private long mDirtyFlags = -1L;

  public PopupListRoomGiftRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PopupListRoomGiftRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (RecyclerView) bindings[2],
        (TextView) bindings[3]);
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
    if (bindings.BindingIds.adapter == variableId) {
      setAdapter((Object) variable);
    } else if (bindings.BindingIds.data == variableId) {
      setData((Object) variable);
    } else if (bindings.BindingIds.title == variableId) {
      setTitle((String) variable);
    } else if (bindings.BindingIds.popup == variableId) {
      setPopup((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setAdapter(@Nullable Object adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.adapter);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable Object data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.data);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.title);
    super.requestRebind();
  }

  @Override
  public void setPopup(@Nullable Object popup) {
    this.mPopup = popup;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.popup);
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
    if (mAdapter instanceof RecyclerView.Adapter && rankList.getAdapter() != mAdapter) {
      rankList.setAdapter((RecyclerView.Adapter) mAdapter);
    }
    TextViewBindingAdapter.setText(title, mTitle);
  }
}
