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

public abstract class LiveplayerPopupGiftsBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView sendButton;

  protected LiveplayerPopupGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceText, RecyclerView giftList, TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.giftList = giftList;
    this.sendButton = sendButton;
  }

  @NonNull
  public static LiveplayerPopupGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupGiftsBinding>inflateInternal(inflater, R.layout.liveplayer_popup_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPopupGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPopupGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPopupGiftsBinding>inflateInternal(inflater, R.layout.liveplayer_popup_gifts, null, false, component);
  }

  public static LiveplayerPopupGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPopupGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPopupGiftsBinding) bind(component, view, R.layout.liveplayer_popup_gifts);
  }
}
