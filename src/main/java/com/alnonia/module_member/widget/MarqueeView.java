package com.alnonia.module_member.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The notice ticker of the home headers and chat rooms: shows the notices on one line that scrolls sideways; a click calls mCall. */
public class MarqueeView extends AppCompatTextView {
  private static final String GAP = "          ";

  @Nullable
  private Function0<Unit> mCall;

  public MarqueeView(Context context) {
    this(context, null);
  }

  public MarqueeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setMarqueeRepeatLimit(-1);
    setFocusable(true);
    setSelected(true);
    setOnClickListener(v -> {
      if (mCall != null) {
        mCall.invoke();
      }
    });
  }

  public void setNewDatas(@Nullable List<String> datas) {
    setText(datas == null ? "" : TextUtils.join(GAP, datas));
    setSelected(true);
  }

  public void setTextColorBg(int color) {
    setBackgroundColor(color);
  }

  @Nullable
  public Function0<Unit> getMCall() {
    return mCall;
  }

  public void setMCall(@Nullable Function0<Unit> call) {
    mCall = call;
  }
}
