/*
 * Keeps a short stack of gift notices, newest on top, and shows at most three at once. A repeat
 * gift from the same member with the same gift id merges into the notice already held instead of
 * adding a row, and this restarts its display time. Each bind posts a delayed message through a
 * WeakedHandler. onMsgHandle then removes the notice once about three seconds have passed without
 * a refresh, or posts again for the time still left. Every view holder is its own LifecycleOwner,
 * moved through create, start, resume and stop by the adapter callbacks, so the data binding in
 * each row follows that holder's lifecycle.
 */
package com.alnonia.player.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cv.impl.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lib5.player.R;
import lib5.player.databinding.LayoutGiftAnimationBinding;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.websocket.chat.GeneralMsgData;
import rdc.live.coremodel.datamodel.websocket.chat.GiftData;
import rdc.live.coremodel.util.WeakedHandler;

import org.jetbrains.annotations.NotNull;

public class GiftTostAdapter extends BaseQuickAdapter<GiftData, GiftTostAdapter.VH> implements WeakedHandler.OnMsgHandle{

	/**
	 * Message code for the display-time check posted in onBindViewHolder.
	 */
	private static final int WHAT_CHECK_TIME = 303;
	private static final int DELAY_SHOW_LIMIT = 3_000;
	private SparseArray<GiftData> dataArray = new SparseArray<>(3);

	private final Handler handler = new WeakedHandler(this);

	private ArrayMap<String, BaseViewHolder> holderTemp = new ArrayMap<>();


	public GiftTostAdapter() {
		super(R.layout.layout_gift_animation);
	}

	/**
	 * Searches only the first three items, the ones getDefItemCount lets be shown. The cast needs
	 * the backing list to be an ArrayList. The match's index is stored in tempInt as a side
	 * effect.
	 */
	private GiftData getDataByIds(long memberId, int giftId) {
		ArrayList<GiftData> tempData = (ArrayList<GiftData>) getData();
		for (int i = 0; i < tempData.size(); i++) {
			if (i > 2) {
				break;
			}
			GiftData g = tempData.get(i);
			if (g.memberId == memberId && g.giftId == giftId) {
				g.tempInt = i;
				return g;
			}
		}

		return null;
	}

	/**
	 * Builds a holder label from its class simple name and its hash code in hex; the label is
	 * stored on the bound gift.
	 */
	private String getString(BaseViewHolder holde) {
		return holde.getClass().getSimpleName() + NPStringFog.decode("") + Integer.toHexString(holde.hashCode());
	}


	public	void addBatterGift(GiftData gf) {
		GiftData g = getDataByIds(gf.memberId, gf.giftId);
		if (g != null) {
			// A positive giftNumberTotal replaces the count; otherwise the numbers add. With 5
			// shown and 2 incoming the count is 7, while a total of 10 gives 10.
			int count = gf.giftNumberTotal > 0 ? gf.giftNumberTotal : g.getGiftNumber() + gf.getGiftNumber();
			AppConfig.logE("" + count);
			g.setGiftNumber(count);
			g.giftSumamt += gf.giftSumamt;
			// Resetting showTime makes the pending check find too little elapsed time and post
			// again, so the notice stays up longer.
			g.showTime = SystemClock.elapsedRealtime();
		} else {
			AppConfig.logE("");
			// msgData is detached before the Gson round trip so it is not serialized, then set on
			// the copy. The caller's object is left with msgData null.
			GeneralMsgData msgData = gf.msgData;
			gf.msgData = null;
			String str = GsonUtils.toJson(gf);
			GiftData nGf = GsonUtils.fromJson(str, GiftData.class);
			nGf.msgData = msgData;
			addGift(nGf);
		}
	}

	public void addGift(GiftData gf) {
		// Uses the base count, which is the real list size, not the capped one from
		// getDefItemCount.
		int count = super.getDefItemCount();
		// Drops the last item only once four or more are held. With 3 items nothing is removed and
		// the list grows to 4; with 4 the last one goes and the count stays at 4.
		if (count > 3) {
			List<GiftData> tempData = getData();
			GiftData g = tempData.get(count - 1);
			getData().remove(g);
		}

		addData(0, gf);
	}

	/**
	 * Rows are bound in onBindViewHolder, which this class overrides directly, so this stays
	 * empty.
	 */
	@Override
	public void convert(@NotNull VH helper, GiftData item) {
	}

	@Override
	public int getDefItemCount() {
		int count = super.getDefItemCount();
		if (count > 3) {
			return 3;
		}
		return count;
	}

	@Override
	public void onBindViewHolder(@NotNull VH holder, int position) {
		// This is the binding created in onItemViewHolderCreated.
		final LayoutGiftAnimationBinding binding = DataBindingUtil.getBinding(holder.itemView);
		holder.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
		GiftData g = getItem(position).setHolderStr(getString(holder)).setShowTime(SystemClock.elapsedRealtime());
		binding.setGift(g);
		// Each bind posts its own check, so a row that is bound again can have more than one check
		// pending for the same gift.
		handler.sendMessageDelayed(Message.obtain(handler, WHAT_CHECK_TIME, g), DELAY_SHOW_LIMIT);
	}

	@NotNull
	@Override
	public VH onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
		return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_animation, parent, false));
	}

	@Override
	public void onItemViewHolderCreated(@NotNull VH viewHolder, int viewType) {
		final LayoutGiftAnimationBinding binding = LayoutGiftAnimationBinding.bind(viewHolder.itemView); // by its layout id: the layout's tag is hidden (empty)
		// setLifecycleOwner calls getLifecycle, which creates the holder's registry. It must come
		// before handleLifecycleEvent, which uses the registry without a null check.
		binding.setLifecycleOwner(viewHolder);
		viewHolder.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
	}

	@Override
	public void onMsgHandle(@NonNull @NotNull Message msg) {
		if (msg.what == WHAT_CHECK_TIME) {
			GiftData g = (GiftData) msg.obj;
			long time = SystemClock.elapsedRealtime() - g.showTime;
			// The threshold is 2998 ms, two under the limit, so a message delivered slightly early
			// still removes the notice.
			if (time >= (DELAY_SHOW_LIMIT - 2)) {
				// The item is looked up again by member and gift id so the entry now in the list
				// is the one removed; the message's own object is the fallback.
				GiftData rm = getDataByIds(g.memberId, g.giftId);
				remove(rm != null ? rm : g);
			} else {
				// Example: a combo resets showTime 1000 ms after the bind. The check at 3000 ms
				// then finds 2000 ms elapsed and waits 3000 + showTime - now = 1000 ms more.
				long delay = DELAY_SHOW_LIMIT + g.showTime - SystemClock.elapsedRealtime();
				// A copy is sent because the handled message is recycled once this call returns.
				handler.sendMessageDelayed(Message.obtain(msg), delay);
			}
		}
	}

	public interface DismissLinkGift {
		void dismissCall(GiftData data);
	}

	/**
	 * Called when a view created by this adapter has been attached to a window.
	 *
	 * <p>This can be used as a reasonable signal that the view should be activated
	 * for interaction and visual display.</p>
	 *
	 * @param holder Holder of the view being attached
	 */
	@Override
	public void onViewAttachedToWindow(@NotNull VH holder) {
		super.onViewAttachedToWindow(holder);
		holder.handleLifecycleEvent(Lifecycle.Event.ON_START);

	}

	/**
	 * Called when a view created by this adapter has been detached from its window.
	 *
	 * <p>Becoming detached from the window is not necessarily a permanent condition;
	 * the consumer of an Adapter's views may choose to cache views offscreen while they
	 * are not visible, attaching and detaching them as appropriate.</p>
	 *
	 * @param holder Holder of the view being detached
	 */
	@Override
	public void onViewDetachedFromWindow(@NonNull @NotNull VH holder) {
		// Stop is sent before the base call, the reverse of the order used on attach.
		holder.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
		super.onViewDetachedFromWindow(holder);
	}


	public static class VH extends BaseViewHolder implements LifecycleOwner {

		/**
		 * Created lazily by initialize, so handleLifecycleEvent needs getLifecycle or initialize
		 * to have run first.
		 */
		private LifecycleRegistry mLifecycleRegistry = null;

		public VH(@NotNull View view) {
			super(view);
		}

		@NonNull
		@NotNull
		@Override
		public Lifecycle getLifecycle() {
			initialize();
			return mLifecycleRegistry;
		}

		public void handleLifecycleEvent(@NonNull Lifecycle.Event event) {
			mLifecycleRegistry.handleLifecycleEvent(event);
		}

		public void initialize() {
			if (mLifecycleRegistry == null) {
				mLifecycleRegistry = new LifecycleRegistry(this);
			}
		}

		public boolean isInitialized() {
			return mLifecycleRegistry != null;
		}

	}
}
