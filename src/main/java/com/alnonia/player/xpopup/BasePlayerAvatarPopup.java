/*
 * Base popup that uses the shared avatar layout and gives subclasses null-guarded setters for
 * name, level and avatar. onCreate looks the views up, and onDestroy clears the name, level and
 * avatar references. Because of that, those setters do nothing before creation or after
 * destruction.
 */
package com.alnonia.player.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.cv.impl.config.AppConfig;
import com.cv.impl.widget.MyVipView;
import com.talvinor.config.databinding.ImageAdapter;

import lib5.player.R;

import obfuse.NPStringFog;

public class BasePlayerAvatarPopup extends BasePlayerAvatarCommonPopup {

	protected TextView nameView, levelView;
	protected MyVipView myVipView;
	protected ImageView avatarView, popupPositionClose;

	public BasePlayerAvatarPopup(@NonNull Context context) {
		super(context);
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.player_popup_base_avatar;
	}

	/**
	 * Marked CallSuper: subclasses must call this before touching nameView, levelView, avatarView
	 * or myVipView, which stay null until it runs.
	 */
	@Override
	@CallSuper
	public void onCreate() {
		super.onCreate();
		nameView = findViewById(R.id.popup_name);
		levelView = findViewById(R.id.popup_level);
		avatarView = findViewById(R.id.popup_position_avatar);
		popupPositionClose = findViewById(R.id.popup_position_close);
		myVipView = findViewById(R.id.myVipView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		nameView = null;
		levelView = null;
		avatarView = null;
	}

	public void setAvatar(String imgUrl) {
		if (null == avatarView) {
			AppConfig.logI(NPStringFog.decode(""), "setAvatar: view is null");
			return;
		}
		ImageAdapter.lwsetCircleSrc(avatarView, imgUrl, com.cv.impl.R.drawable.icon_avatar_def);
	}

	public void setLevel(int level) {
		if (null == levelView) return;
		// Negative levels hide the view; a later non-negative call sets the text but does not make
		// the view visible again.
		if (level < 0) {
			levelView.setVisibility(View.GONE);
			return;
		}
		levelView.setText(getContext().getString(com.cv.impl.R.string.level_format, level));
		// Only this int overload also updates the VIP badge.
		myVipView.setLevel(String.valueOf(level));
	}

	public void setLevel(String level) {
		if (null == levelView) return;
		// Null hides the view; any other string, including an empty one, is shown as given.
		if (level == null) {
			levelView.setVisibility(View.GONE);
			return;
		}
		levelView.setText(level);
	}

	/**
	 * 设置用户名
	 */
	public void setName(int res) {
		if (nameView != null) nameView.setText(res);
	}

	/**
	 * 设置用户名
	 */
	public void setName(String name) {
		if (nameView != null) nameView.setText(name);
	}
}
