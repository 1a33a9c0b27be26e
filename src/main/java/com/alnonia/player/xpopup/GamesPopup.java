/*
 * Bottom popup listing lottery games as a paged banner with a row of category titles. getData asks
 * MemberGameViewModel for the list through a ListSingleCaller. Its call parses the list into pages
 * of at most eight games, one title per category with its first page index and page count, and
 * posTemp, which maps page index to category index. The observer then fills both adapters. Swiping
 * selects the page's title through PageChangeListener and pageChange, a title tap moves the banner
 * and skips the next page callback, and a game tap stores the game in clickTemp and dismisses with
 * tag -1.
 */
package com.alnonia.player.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.cv.impl.R;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.FullDataLottery;
import com.cv.impl.config.AppConfig;
import com.cv.impl.config.GameSeriesType;
import com.cv.impl.constant.AppBaseLiveData;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.alnonia.player.adapter.GamesPanelBannerAdapter;
import com.alnonia.player.adapter.GamesTitleAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib5.player.databinding.LiveplayerPopupGamesBinding;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.http.entities.live.GamesPanePageData;
import rdc.live.coremodel.datamodel.http.entities.live.GamesTitleData;
import rdc.live.coremodel.util.SingleCaller;
import rdc.live.coremodel.util.WeakObjUtil;
import rdc.live.coremodel.viewmodel.member.MemberGameViewModel;

import org.jetbrains.annotations.NotNull;

public class GamesPopup extends BaseBottomBindingPopup implements GamesTitleAdapter.OnTitleItemClick {
    /**
     * Maximum games per banner page; getItemList starts a new page once this many are collected.
     */
    private static final int PANE_ITEM_SIZE = 8;
    LiveplayerPopupGamesBinding binding;
    private GamesPanelBannerAdapter panelBannerAdapter;

    /**
     * 游戏标题列表
     */
    private GamesTitleAdapter titleAdapter;

    MemberGameViewModel viewModel;

    FlexboxLayoutManager manager;

    public GamesPopup(
            @NonNull
            @NotNull Context context,
            @NonNull
                    MemberGameViewModel viewModel
    ) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void addInnerContent() {
        binding = (LiveplayerPopupGamesBinding) binding(lib5.player.R.layout.liveplayer_popup_games);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the banner adapter after the base teardown.
        if (panelBannerAdapter != null) panelBannerAdapter.destory();
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Clears the last picked game each time the popup is shown, so getClickTemp only reports a
        // pick from the current showing.
        clickTemp = null;
    }


    @SuppressLint("StaticFieldLeak")
    private void getData() {
        binding.loadingIcon.setVisibility(View.VISIBLE);
        // The cast needs loadingIcon's drawable to be an animation-list, otherwise it throws.
        final AnimationDrawable animationDrawable = (AnimationDrawable) binding.loadingIcon.getDrawable();
        animationDrawable.start();
        ListSingleCaller caller = new ListSingleCaller();
        // The observer reads the parsed result from caller rather than the emitted list; if call
        // has stored none, parsedData is null and only the loading icon is stopped.
        viewModel.liveLotteryList(caller).observe(this, lotteryDataList -> {
            if (null != caller.parsedData) {
                this.posTemp = caller.parsedData.posTemp;
                final long timeInMillis = System.currentTimeMillis();
                // after24 holds whenever the clock value is positive, and then only the first
                // title and its pages are kept.
                final boolean after24 = timeInMillis > 0;
                int paneNums = 0;
                if (null != caller.parsedData.titleList && caller.parsedData.titleList.size() > 0) {
                    List<GamesTitleData> newTitleList = new ArrayList<>();
                    if (after24) {// 只取第一个标题
                        final GamesTitleData titleData = caller.parsedData.titleList.get(0);
                        // paneNums records the first title's page count, which limits the pages
                        // kept below.
                        paneNums = titleData.getPaneCount();
                        newTitleList.add(titleData);
                    } else {
                        newTitleList.addAll(caller.parsedData.titleList);
                    }
                    setTitleDatas(newTitleList);
                }
                if (null != caller.parsedData.pageList && caller.parsedData.pageList.size() > 0) {
                    List<GamesPanePageData> newPaneList = new ArrayList<>();
                    if (after24) {// 只取第一个标题的页
                        // Keeps the first paneNums pages, e.g. a title with 3 pages out of 7 keeps
                        // pages 0 to 2; with no titles paneNums is 0 and an empty list is set.
                        final int min = Math.min(paneNums, caller.parsedData.pageList.size());
                        for (int i = 0; i < min; i++) {
                            newPaneList.add(caller.parsedData.pageList.get(i));
                        }
                    } else {
                        newPaneList.addAll(caller.parsedData.pageList);
                    }
                    setPaneDatas(newPaneList);
                }
            }
            // Stops the loading animation whether or not data arrived.
            animationDrawable.stop();
            binding.loadingIcon.setVisibility(View.GONE);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding.panelBanner.setIndicator(binding.indicator, false);
        // Kept in a field so onItemClick can call skipOnce on the same listener.
        pageChangeListener = new PageChangeListener(this);
        binding.panelBanner.addOnPageChangeListener(pageChangeListener);
        binding.panelBanner.setIndicatorSpace(0);
        getData();
    }

    private PageChangeListener pageChangeListener;

    public static class PageChangeListener implements OnPageChangeListener {
        /**
         * Only a weak reference to the popup is held, so page events are ignored once the popup is
         * gone.
         */
        WeakReference<GamesPopup> gamesPopupWeak;
        private boolean skipOnce;

        public PageChangeListener(
                GamesPopup gamesPopup
        ) {
            this.gamesPopupWeak = WeakObjUtil.createWeakReference(gamesPopup);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A title tap sets skipOnce; the next selection is swallowed so it does not re-select
            // a title on top of the tap, and the flag is cleared.
            if (skipOnce) {
                skipOnce = false;
                return;
            }
            GamesPopup gamesPopup = WeakObjUtil.getWeakObj(gamesPopupWeak);
            if (null != gamesPopup) {
                gamesPopup.pageChange(position);
            }
        }

        public void skipOnce() {
            this.skipOnce = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private SparseIntArray posTemp;

    private void pageChange(int pos) {
        if (null != titleAdapter && null != posTemp) {
            // Maps the banner position to its category index; SparseIntArray.get returns 0 for a
            // position with no entry, which selects the first title.
            pos = posTemp.get(pos);
        }
        // Changes the selection only when it differs, e.g. swiping between two pages of the same
        // category leaves the title alone.
        if (null != titleAdapter && titleAdapter.getSelectedPos() != pos)
            titleAdapter.setSelectedPos(pos);
    }

    @Override
    public void onItemClick(View view, GamesTitleData gamesTitleData) {
        // 标题切换，跳过一次页面回调
        pageChangeListener.skipOnce();
        binding.panelBanner.setCurrentItem(gamesTitleData.getStartPaneIndex() + 1);
    }

    private FullDataLottery clickTemp;

    // 玩法点击
    public void lotteryItemClick(View view, FullDataLottery gameType, int pos, int typeTemp) {
        // Stores the picked game before dismissing so the dismiss handler can read it through
        // getClickTemp.
        clickTemp = gameType;
        dismissWithTag(-1);
    }

    public FullDataLottery getClickTemp() {
        return clickTemp;
    }


    private void setPaneDatas(List<GamesPanePageData> paneDatas) {
        // The adapter and its click callback are built on the first load; later loads only replace
        // its data.
        if (null == panelBannerAdapter) {
            panelBannerAdapter = new GamesPanelBannerAdapter(paneDatas);
            panelBannerAdapter.setItemClick(this::lotteryItemClick);
            if (null == manager) {
                manager = new FlexboxLayoutManager(getContext());
                manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            }
            binding.panelBanner.setAdapter(panelBannerAdapter);
        } else {
            panelBannerAdapter.setData(paneDatas);
        }
    }

    private void setTitleDatas(List<GamesTitleData> titleDatas) {
        // Same pattern for titles; this popup receives their clicks as the OnTitleItemClick.
        if (null == titleAdapter) {
            titleAdapter = new GamesTitleAdapter(titleDatas, this);
            binding.titleRecycler.setAdapter(titleAdapter);
        } else {
            titleAdapter.setList(titleDatas);
        }
    }

    private static void addPageData(
            List<GamesPanePageData> paneDatas,
            List<? extends FullDataLottery> sub,
            SparseIntArray posTemp,
            int _三 //type
    ) {
        final int itemPos = paneDatas.size(); // 添加前第一个页面位置
        // Records which category the page belongs to before adding it, so the posTemp key equals
        // the new page's index.
        posTemp.put(itemPos, _三);
        paneDatas.add(new GamesPanePageData(sub));
    }

    private void addPageData(
            List<GamesPanePageData> paneDatas,
            GamesTitleData titleData,
            List<FullDataLottery> sub,
            SparseIntArray posTemp,
            int _三//type
    ) {
        // 添加前第一个页面位置
        titleData.addPaneCount();
        // The start index is set only on the title's first page, while it is still negative; later
        // pages only add to its count.
        final int itemPos = paneDatas.size();
        if (titleData.getStartPaneIndex() < 0)
            titleData.setStartPaneIndex(itemPos);
        posTemp.put(itemPos, _三);
        paneDatas.add(new GamesPanePageData(sub));
    }

    @NonNull
    private static List<GamesPanePageData> getItemList(
            String arrString,
            List<FullDataLottery> srcData,
            @Nullable List<GamesPanePageData> paneDatas,
            SparseIntArray posTemp,
            int _三
    ) {
        // A null page list is replaced by a new one; an empty config string or empty source
        // returns it unchanged.
        if (paneDatas == null) paneDatas = new ArrayList<>();
        if (TextUtils.isEmpty(arrString) ||
                srcData == null ||
                srcData.size() <= 0) {
            return paneDatas;
        }
        List<FullDataLottery> sub = new ArrayList<>();
        // Each token of the category's config string is a series tag, handled in order, so pages
        // follow the config's tag order.
        final String[] split = arrString.split(NPStringFog.decode(""));
        if (null == split || split.length <= 0) {
            return paneDatas;
        }
        for (String str : split) {
            if (TextUtils.isEmpty(str))
                continue;
            for (int j = 0; j < srcData.size(); j++) {
                FullDataLottery data = srcData.get(j);
                if (data == null) {
                    AppConfig.logW(NPStringFog.decode(""),
                            NPStringFog.decode("") + str + NPStringFog.decode("") + j);
                    continue;
                }
                // A game is taken only if its series tag equals the token and is one of the four
                // series types listed.
                if (TextUtils.equals(data.getSeriesTag(), str)) {
                    if (GameSeriesType._六合彩.getId().equals(data.getSeriesTag()) ||
                            GameSeriesType._时时彩.getId().equals(data.getSeriesTag()) ||
                            GameSeriesType._PK10.getId().equals(data.getSeriesTag()) ||
                            GameSeriesType._快三.getId().equals(data.getSeriesTag())) {
                        sub.add(data);
                        // A full page of eight is flushed and a new one started; games from
                        // different tags of the same category can share a page.
                        if (sub.size() == PANE_ITEM_SIZE) {
                            addPageData(paneDatas, sub, posTemp, _三);
                            sub = new ArrayList<>();
                        }
                        // Removes the matched game from the passed list itself and steps j back so
                        // the next element is not skipped; a game consumed here is not matched
                        // again by a later category.
                        srcData.remove(j--);// 删除当前的
                    }
                }
            }
        }
        // Flushes the last partial page, e.g. 10 matches give pages of 8 and 2.
        if (sub.size() > 0) {
            addPageData(paneDatas, sub, posTemp, _三);
        }
        return paneDatas;
    }

    private static ParsedData parseLiveLotteryList(List<FullDataLottery> lotteryDatas) {
        // Null is returned for empty input or when the base config is not loaded yet, and getData
        // then sets nothing new.
        if (lotteryDatas == null || lotteryDatas.size() <= 0) return null;
        final BaseConfigBean raw = AppBaseLiveData.baseConfigLiveData.getValue();
        if (raw == null) {
            return null;
        }
        final String[] array_game_type = Utils.getApp().getResources().getStringArray(R.array.game_type);
        // Drops the first entry of the game_type array; titles are indexed by category, so the
        // array needs at least six entries.
        final String[] array_game_type_title = Arrays.copyOfRange(array_game_type, 1, array_game_type.length);
        // Order matters: the index into this array is the category index stored in posTemp and
        // used as the title position.
        String[] str_array = new String[]{
                raw.lottery, //彩票
                raw.egame, //电子游戏
                raw.boardGame, //棋牌
                raw.truemanGame, //真人游戏
                raw.sports//体育
        };
        final List<GamesPanePageData> paneDatas = new ArrayList<>();
        final List<GamesTitleData> titleDatas = new ArrayList<>();
        final ParsedData parsedData = new ParsedData();
        final SparseIntArray posTemp = new SparseIntArray();
        int preTitlePaneCount = 0;// 上一标题之前的页数
        for (int _二 = 0; _二 < str_array.length; _二++) {
            getItemList(
                    str_array[_二],
                    lotteryDatas,
                    paneDatas,
                    posTemp,
                    _二
            );
            final GamesTitleData gamesTitleData = new GamesTitleData();
            gamesTitleData.setTitle(array_game_type_title[_二]);
            gamesTitleData.setStartPaneIndex(preTitlePaneCount);
            titleDatas.add(gamesTitleData);
            final int paneDatasSize = paneDatas.size();
            // Example: categories yielding 3, 0 and 1 pages get start indexes 0, 3 and 4; the
            // empty second one receives a single blank page at index 3, mapped to category 1.
            if (paneDatasSize > preTitlePaneCount) {
                gamesTitleData.setPaneCount(paneDatasSize - preTitlePaneCount);
                preTitlePaneCount = paneDatasSize;
            } else {
                // 该分类无数据时补一个空页
                gamesTitleData.setPaneCount(1);
                paneDatas.add(new GamesPanePageData(new ArrayList<>()));
                posTemp.put(paneDatasSize, _二);
                preTitlePaneCount = paneDatas.size();
            }
        }
        parsedData.pageList = paneDatas;
        parsedData.titleList = titleDatas;
        parsedData.posTemp = posTemp;
        return parsedData;
    }

    public static class ParsedData {
        List<GamesPanePageData> pageList;
        List<GamesTitleData> titleList;
        SparseIntArray posTemp;

        /**
         * Private constructor, so only GamesPopup code such as parseLiveLotteryList builds these.
         */
        private ParsedData() {
        }
    }

    public static class ListSingleCaller implements SingleCaller<List<FullDataLottery>, Object> {

        private ParsedData parsedData;

        @Override
        public Object call(List<FullDataLottery> data) {
            // Keeps the parsed result for the observer in getData and returns it; it is null when
            // parsing yields nothing.
            parsedData = parseLiveLotteryList(data);
            return parsedData;
        }
    }
}
