package lib5.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public class PopupLiveEndBindingImpl extends PopupLiveEndBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.follow_button, 2);
    sViewsWithIds.put(R.id.head_image, 3);
    sViewsWithIds.put(R.id.hide_recommend_button, 4);
    sViewsWithIds.put(R.id.name_text, 5);
    sViewsWithIds.put(R.id.recommend_layout, 6);
  }

  private long mDirtyFlags = -1L;

  public PopupLiveEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PopupLiveEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (View) bindings[2],
        (ImageView) bindings[3],
        (View) bindings[4],
        (TextView) bindings[5],
        (View) bindings[6]);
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
    } else if (bindings.BindingIds.headUrl == variableId) {
      setHeadUrl((String) variable);
    } else if (bindings.BindingIds.name == variableId) {
      setName((String) variable);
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
  public void setHeadUrl(@Nullable String headUrl) {
    this.mHeadUrl = headUrl;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.headUrl);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable String name) {
    this.mName = name;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.name);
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
  }
}
