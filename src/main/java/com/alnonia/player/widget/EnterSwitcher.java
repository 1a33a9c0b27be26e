/*
 * Shows "user entered the room" notices one at a time by flipping between two inflated item views.
 * setData throttles arrivals by the time since the last accepted one and drops some at random.
 * Accepted data is posted to a handler after 60 ms under a rolling message id, and onMsgHandle
 * fills the hidden view and flips to it. When the in-animation ends, a hide message is queued for
 * 3000 ms later. destroy clears pending messages and detaches the holders, and later setData calls
 * are ignored.
 */
package com.alnonia.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cv.impl.utils.glide.MyGlideUrl;
import com.cv.impl.widget.MyVipView;
import com.alnonia.player.listener.IChatUserClick;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

import lib5.player.R;

import obfuse.NPStringFog;

import rdc.live.common.util.StringUtils;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;
import rdc.live.coremodel.util.WeakedHandler;

import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;

import log.UMLog;

/**
 * WeakedHandler delivers its messages to onMsgHandle, so all view updates run through that one
 * callback.
 */
public class EnterSwitcher extends ViewSwitcher implements WeakedHandler.OnMsgHandle {
	private static final String TAG = "";
	private WeakReference<IChatUserClick> chatUserClickWeak;

	/**
	 * Arrivals at least this many milliseconds after the last accepted one always get a fresh
	 * message id.
	 */
	private static final int INTERVAL = 400;
	/**
	 * Message id that hides the view; data messages always use ids above it.
	 */
	private static final int WHAT_WAIT = 1;
	private static final int WHAT_DATA = 101;
	/**
	 * Delay in milliseconds between the end of the in-animation and the hide.
	 */
	private static final int DELY_LIMIT = 3000;

	private UserAccessData dataTemp;
	/**
	 * Id of the newest data message; performNextWhat either advances it or reuses it to replace a
	 * pending message.
	 */
	private int what = WHAT_WAIT;
	/**
	 * Time of the last accepted arrival, which performNextWhat uses to measure the gap.
	 */
	private long preTime;
	private long endTime;
	private Handler handler;
	private Random random;
	private boolean isDestroy;

	public EnterSwitcher(Context context) {
		super(context);
		init(context);
		sTime = SystemClock.elapsedRealtime();
	}

	public EnterSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		sTime = SystemClock.elapsedRealtime();
	}

	private void init(Context context) {
		// The overridden setFactory ignores its argument, so the factory has to go in through
		// setFactorySupper.
		setFactorySupper(new VF(this));
		handler = new WeakedHandler(this);
		// If no in-animation was set from attributes, no listener is attached, so onAnimateEnd
		// never runs and no hide is ever scheduled.
		Animation inAnimation = getInAnimation();
		random = new Random();
		if (inAnimation!=null){
			inAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					onAnimateEnd();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	@Override
	public void setFactory(ViewFactory factory) {
		//外部设置的factory需要调用setFactorySupper 要不然设置不进去
	}

	public void setFactorySupper(ViewFactory factory) {
		super.setFactory(factory);
	}

	/**
	 * Holds the switcher weakly, attaches a Holder to each inflated item through a tag so
	 * setDataInner can reuse the view lookups, and routes name clicks back to the switcher.
	 */
	public static class VF implements ViewSwitcher.ViewFactory {
		WeakReference<EnterSwitcher> switcherWeak;
		public VF(EnterSwitcher switcher){
			this.switcherWeak = new WeakReference<>(switcher);
		}

		@Override
		public View makeView() {
			//在这里把布局文件弄出来 然后把各个控件找出来
			EnterSwitcher enterSwitcher = switcherWeak.get();
			View view = LayoutInflater.from(enterSwitcher.getContext()).inflate(R.layout.item_live_enter_member, null, false);
			Holder holder = new Holder(view);
			holder.name.setOnClickListener(this::click);
			view.setTag(R.id.room_chat_item_holder,holder);
			return view;
		}

		private void click(View v){
			if (switcherWeak==null){
				return;
			}
			EnterSwitcher enterSwitcher = switcherWeak.get();
			if (enterSwitcher!=null){
				enterSwitcher.nameClick(v);
			}

		}
	}
	/**
	 * Reports dataTemp, the entry most recently shown, rather than anything stored on the clicked
	 * view.
	 */
	private void nameClick(View v){
		IChatUserClick userClick = getUserClick();
		if (userClick!=null&&dataTemp!=null){
			userClick.onChatUserClick(dataTemp);
		}
	}

	@Override
	public void onMsgHandle(@NonNull @NotNull Message msg) {
		switch (msg.what){
			case WHAT_WAIT:
				//超时了隐藏吧
				handler.removeMessages(WHAT_WAIT);
				setVisibility(INVISIBLE);
				break;
			default:
				// Any id above WHAT_WAIT carries a UserAccessData in msg.obj.
				if (msg.what>WHAT_WAIT){
					if (getVisibility()!=VISIBLE){
						setVisibility(VISIBLE);
					}
					setDataInner((UserAccessData) msg.obj);
				}
				break;
		}
	}
	public void setData(UserAccessData data){
		UMLog.tag(NPStringFog.decode("")).dump(NPStringFog.decode(""),data);
		// Null data, or data arriving after destroy, is dropped.
		if (data==null||isDestroy){
			return;
		}
		int what = performNextWhat();
		if (what>0){
			Message message = Message.obtain(handler, what, data);
			// The 60 ms delay gives an arrival less than 40 ms later the chance to remove this
			// message and take its place.
			handler.sendMessageDelayed(message,60);
		}
	}
	//调度消息的。维护what
	private int performNextWhat(){
		// Returns the id to post under, or -1 to drop the data. For example, a 500 ms gap always
		// advances the id; a 250 ms gap advances it with about 80% chance; a 150 ms gap with about
		// 50%.
		long cTime = SystemClock.elapsedRealtime();
		long interval = cTime-preTime;
		//判断这个是否已经到达最大间隔了 到达最大间隔，则不管之前的消息是否显示，都开始新的动画
		if (interval>=INTERVAL){
			nextWhat();
		}else {
			//这个消息到来的时候距离上次消息是否处于防抖状态内
			if (interval<40){
				//小于防抖
				//为了达到效果 这里直接换一个消息
				//不一定，随机吧
				if (randomBoolean()){
					// Replaces the still-pending data message: it removes the message and returns
					// the same id for the new data.
					handler.removeMessages(what);
				}else{
					//直接放弃喽
					return -1;
				}
				preTime = SystemClock.elapsedRealtime();
				endTime = preTime+INTERVAL;
			}else if (interval>200){
				if (randomPerform10(8)){
					nextWhat();
				}else {
					return -1;
				}
			}else if(interval>100){
				if (randomPerform10(5)){
					nextWhat();
				}else {
					return -1;
				}
			}
		}
		// For gaps from 40 to 100 ms no branch runs, so the current id is reused without removing
		// anything and preTime is not updated.
		return what;
	}

	private boolean randomBoolean(){
		// True with about one-half probability.
		double v = Math.random() * 2;
		return v>1;
	}
	private boolean randomPerform10(int value){
		// True with about value-in-ten probability, so 8 gives roughly 80%.
		double v = Math.random() * 10;
		return v<value;
	}
	private void nextWhat(){
		what = next(what);
		preTime = SystemClock.elapsedRealtime();
		endTime = preTime+INTERVAL;
	}

	private void setDataInner(UserAccessData data){
		// The hidden child is filled first, and showNext then animates it in.
		View view = getNextView();
		Holder tag = (Holder) view.getTag(R.id.room_chat_item_holder);
		if (tag!=null){
			tag.myVipView.setLevel(String.valueOf(data.vipLevel));
			tag.name.setText(data.nickName);
			tag.name.setTag(R.id.room_chat_item_data,data);
			//设置对应的需要显示的字符串
			String format = StringUtils.getString2(com.cv.impl.R.string.player_enter_room);
			tag.enterstr.setText(format);

			loadImage(data.avatar,tag.avatar);
		}
		// Recorded so that onAnimateEnd can log how long the flip took.
		time = SystemClock.elapsedRealtimeNanos();
		showNext();
		dataTemp = data;
	}

	long time = 0;
	private final long sTime;

	private void loadImage(String url, ImageView imageView) {
		RequestOptions provider = new RequestOptions();
		//头像URL先经过处理再加载
		Glide.with(getContext())
				.load(MyGlideUrl.dealUrl(url))
				.apply(provider)
				.into(imageView);
	}

	private void onAnimateEnd() {
		UMLog.tag(NPStringFog.decode("")).d(NPStringFog.decode(""),SystemClock.elapsedRealtimeNanos()-time);
		handler.sendEmptyMessageDelayed(WHAT_WAIT,DELY_LIMIT);
	}
	/**
	 * 获取下一个消息。
	 *  WHAT_WAIT 之后到 Integer.MAX_VALUE 之间循环
	 */
	private int next(int w){
		// Wraps so that ids stay above WHAT_WAIT: Integer.MAX_VALUE is followed by 2.
		if (w== Integer.MAX_VALUE){
			w = WHAT_WAIT;
		}
		return w+1;
	}
	private IChatUserClick getUserClick(){
		if (chatUserClickWeak!=null){
			return chatUserClickWeak.get();
		}
		return null;
	}

	/**
	 * Stored weakly, so the caller must keep the listener referenced itself; passing null clears
	 * it. Returns this for chaining.
	 */
	public EnterSwitcher setChatUserClick(IChatUserClick chatUserClick) {
		if (chatUserClick==null){
			chatUserClickWeak = null;
		}else {
			chatUserClickWeak = new WeakReference<>(chatUserClick);
		}
		return this;
	}

	private void destroyOne(View view){
		if (view==null){
			return;
		}
		Holder holder = (Holder) view.getTag(R.id.room_chat_item_holder);
		if (holder==null){
			return;
		}
		// Without the tag, a later setDataInner on this view skips filling it.
		view.setTag(R.id.room_chat_item_holder, null);
		holder.destroy();
	}

	public void destroy(){
		isDestroy = true;
		// Drops every pending hide and data message.
		handler.removeCallbacksAndMessages(null);
		destroyOne(getCurrentView());
		destroyOne(getNextView());
	}
	public static class Holder {
		View manager;
		View rank;
		TextView name;
		MyVipView myVipView;
		ImageView avatar;
		TextView enterstr;
		private UserAccessData dataTemp;

		public Holder(View view) {
			manager = view.findViewById(R.id.manager);
			rank = view.findViewById(R.id.rank);
			name = view.findViewById(R.id.chatEnterName);
			myVipView = view.findViewById(R.id.myVipView);
			avatar = view.findViewById(R.id.ivAvatar);
			enterstr = view.findViewById(R.id.enterStr);
		}

		public void destroy() {
			manager = null;
			rank = null;
			name = null;
			avatar = null;
			enterstr = null;
		}

		public void setDataTemp(UserAccessData dataTemp) {
			this.dataTemp = dataTemp;
		}
	}
}
