package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib5.player.R;

public abstract class PopupListRoomGiftRankBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView title;

  @Nullable
  protected Object mAdapter;

  @Nullable
  protected Object mData;

  @Nullable
  protected Object mPopup;

  @Nullable
  protected String mTitle;

  protected PopupListRoomGiftRankBinding(Object _bindingComponent, View _root, int _localFieldCount, View closeButton, RecyclerView rankList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.rankList = rankList;
    this.title = title;
  }

  public abstract void setAdapter(@Nullable Object adapter);

  @Nullable
  public Object getAdapter() {
    return mAdapter;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPopup(@Nullable Object popup);

  @Nullable
  public Object getPopup() {
    return mPopup;
  }

  @NonNull
  public static PopupListRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupListRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopupListRoomGiftRankBinding>inflateInternal(inflater, R.layout.popup_list_room_gift_rank, root, attachToRoot, component);
  }

  @NonNull
  public static PopupListRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupListRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupListRoomGiftRankBinding>inflateInternal(inflater, R.layout.popup_list_room_gift_rank, null, false, component);
  }

  public static PopupListRoomGiftRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupListRoomGiftRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupListRoomGiftRankBinding) bind(component, view, R.layout.popup_list_room_gift_rank);
  }
}
