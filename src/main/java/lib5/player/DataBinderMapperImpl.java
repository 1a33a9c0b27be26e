/*
 * Resolves Android data binding requests for the layouts of the lib5.player module. A layout
 * resource id is first translated through layoutIdMap into a local id from 1 to 45 with no gaps.
 * getDataBinder switches on that local id and builds the matching binding class after checking the
 * root view's tag. getLayoutId and convertBrIdToString answer the reverse questions from two
 * static nested lookup tables, and collectDependencies lists the mappers of the modules this one
 * builds on. All tables are filled in static initializers when their class first loads, and this
 * file only reads them afterwards, so the overrides keep no per-instance state.
 */
package lib5.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib5.player.databinding.ActivityLivePlayerListBindingImpl;
import lib5.player.databinding.FragmentAgLivePlayerBindingImpl;
import lib5.player.databinding.FragmentChangeMoneyBindingImpl;
import lib5.player.databinding.FragmentLiveBindingImpl;
import lib5.player.databinding.FragmentLivePlayerBindingImpl;
import lib5.player.databinding.FragmentMoreLiveBindingImpl;
import lib5.player.databinding.IncludeRecyclerviewBindingImpl;
import lib5.player.databinding.ItemGamesTitleBindingImpl;
import lib5.player.databinding.ItemGiftRankBindingImpl;
import lib5.player.databinding.ItemLanguage5BindingImpl;
import lib5.player.databinding.ItemLiveBindingImpl;
import lib5.player.databinding.ItemLiveEnterMemberBindingImpl;
import lib5.player.databinding.ItemLiveGiftNoticeBindingImpl;
import lib5.player.databinding.ItemMemberBindingImpl;
import lib5.player.databinding.ItemMemberChangeMoneyBindingImpl;
import lib5.player.databinding.ItemMemberListBindingImpl;
import lib5.player.databinding.ItemMoreLiveForuBindingImpl;
import lib5.player.databinding.ItemMoreLiveTitleBindingImpl;
import lib5.player.databinding.ItemRoomGiftRankBindingImpl;
import lib5.player.databinding.ItemRoomManagerBindingImpl;
import lib5.player.databinding.LayoutGiftAnimationBindingImpl;
import lib5.player.databinding.LivePopupAnchorInfoBindingImpl;
import lib5.player.databinding.LiveplayerGiftPaneBindingImpl;
import lib5.player.databinding.LiveplayerPopupAnchorMoreSettingBindingImpl;
import lib5.player.databinding.LiveplayerPopupCommunicateBindingImpl;
import lib5.player.databinding.LiveplayerPopupEndAlterBindingImpl;
import lib5.player.databinding.LiveplayerPopupGamesBindingImpl;
import lib5.player.databinding.LiveplayerPopupGiftsBindingImpl;
import lib5.player.databinding.LiveplayerPopupLotteryBindingImpl;
import lib5.player.databinding.LiveplayerPopupMoneyChangeBindingImpl;
import lib5.player.databinding.LiveplayerPopupMoreSettingBindingImpl;
import lib5.player.databinding.LiveplayerPopupOutRoomBindingImpl;
import lib5.player.databinding.LiveplayerPopupPayAlterBindingImpl;
import lib5.player.databinding.LiveplayerPopupTipsBindingImpl;
import lib5.player.databinding.LiveplayerPopupWarningEditBindingImpl;
import lib5.player.databinding.LiveplayerPupupShareLivingBindingImpl;
import lib5.player.databinding.PlayerItemGameBindingImpl;
import lib5.player.databinding.PlayerItemGiftBindingImpl;
import lib5.player.databinding.PlayerPopupGiftBatterBindingImpl;
import lib5.player.databinding.PopupAnchorInfoBindingImpl;
import lib5.player.databinding.PopupLanguageBindingImpl;
import lib5.player.databinding.PopupListRoomGiftRankBindingImpl;
import lib5.player.databinding.PopupLiveEndBindingImpl;
import lib5.player.databinding.PopupRoomGiftRankBindingImpl;
import lib5.player.databinding.PopupWatchingMemberInfoBindingImpl;

import obfuse.NPStringFog;

/**
 * Extends the androidx DataBinderMapper so the data binding runtime can ask this module for
 * bindings by layout id, tag or variable id. Every override reads only the static tables below and
 * the arguments passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout ids run from 1 through 45, one per layout in this module. None is 0 because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder relies on that 0 to detect
   * layouts it does not own.
   */
  public static final int LAYOUT_ACTIVITYLIVEPLAYERLIST = 1;

  public static final int LAYOUT_FRAGMENTAGLIVEPLAYER = 2;

  public static final int LAYOUT_FRAGMENTCHANGEMONEY = 3;

  public static final int LAYOUT_FRAGMENTLIVE = 4;

  public static final int LAYOUT_FRAGMENTLIVEPLAYER = 5;

  public static final int LAYOUT_FRAGMENTMORELIVE = 6;

  public static final int LAYOUT_INCLUDERECYCLERVIEW = 7;

  public static final int LAYOUT_ITEMGAMESTITLE = 8;

  public static final int LAYOUT_ITEMGIFTRANK = 9;

  public static final int LAYOUT_ITEMLANGUAGE5 = 10;

  /**
   * Worked path: R.layout.item_live is stored in layoutIdMap with this value 11, and that value
   * selects the ItemLiveBindingImpl case in getDataBinder.
   */
  public static final int LAYOUT_ITEMLIVE = 11;

  public static final int LAYOUT_ITEMLIVEENTERMEMBER = 12;

  public static final int LAYOUT_ITEMLIVEGIFTNOTICE = 13;

  public static final int LAYOUT_ITEMMEMBER = 14;

  public static final int LAYOUT_ITEMMEMBERCHANGEMONEY = 15;

  public static final int LAYOUT_ITEMMEMBERLIST = 16;

  public static final int LAYOUT_ITEMMORELIVEFORU = 17;

  public static final int LAYOUT_ITEMMORELIVETITLE = 18;

  public static final int LAYOUT_ITEMROOMGIFTRANK = 19;

  public static final int LAYOUT_ITEMROOMMANAGER = 20;

  public static final int LAYOUT_LAYOUTGIFTANIMATION = 21;

  public static final int LAYOUT_LIVEPOPUPANCHORINFO = 22;

  public static final int LAYOUT_LIVEPLAYERGIFTPANE = 23;

  public static final int LAYOUT_LIVEPLAYERPOPUPANCHORMORESETTING = 24;

  public static final int LAYOUT_LIVEPLAYERPOPUPCOMMUNICATE = 25;

  public static final int LAYOUT_LIVEPLAYERPOPUPENDALTER = 26;

  public static final int LAYOUT_LIVEPLAYERPOPUPGAMES = 27;

  public static final int LAYOUT_LIVEPLAYERPOPUPGIFTS = 28;

  public static final int LAYOUT_LIVEPLAYERPOPUPLOTTERY = 29;

  public static final int LAYOUT_LIVEPLAYERPOPUPMONEYCHANGE = 30;

  public static final int LAYOUT_LIVEPLAYERPOPUPMORESETTING = 31;

  public static final int LAYOUT_LIVEPLAYERPOPUPOUTROOM = 32;

  public static final int LAYOUT_LIVEPLAYERPOPUPPAYALTER = 33;

  public static final int LAYOUT_LIVEPLAYERPOPUPTIPS = 34;

  public static final int LAYOUT_LIVEPLAYERPOPUPWARNINGEDIT = 35;

  public static final int LAYOUT_LIVEPLAYERPUPUPSHARELIVING = 36;

  public static final int LAYOUT_PLAYERITEMGAME = 37;

  public static final int LAYOUT_PLAYERITEMGIFT = 38;

  public static final int LAYOUT_PLAYERPOPUPGIFTBATTER = 39;

  public static final int LAYOUT_POPUPANCHORINFO = 40;

  public static final int LAYOUT_POPUPLANGUAGE = 41;

  public static final int LAYOUT_POPUPLISTROOMGIFTRANK = 42;

  public static final int LAYOUT_POPUPLIVEEND = 43;

  public static final int LAYOUT_POPUPROOMGIFTRANK = 44;

  /**
   * Highest local id; it equals the number of entries put into layoutIdMap and the number of cases
   * in the switch of getDataBinder.
   */
  public static final int LAYOUT_POPUPWATCHINGMEMBERINFO = 45;

  /**
   * Keyed by R.layout resource id and valued by local id, sized for the 45 entries put in the
   * static block below. Any key not put there reads back as 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(45);

  static {
    // Each resource id is paired with the constant of the same layout. A layout added to this
    // module needs a constant, an entry here, a switch case and an InnerLayoutIdLookup entry;
    // without the entry here, getDataBinder returns null for it, and without the lookup entry,
    // getLayoutId returns 0.
    layoutIdMap.put(R.layout.activity_live_player_list, LAYOUT_ACTIVITYLIVEPLAYERLIST);
    layoutIdMap.put(R.layout.fragment_ag_live_player, LAYOUT_FRAGMENTAGLIVEPLAYER);
    layoutIdMap.put(R.layout.fragment_change_money, LAYOUT_FRAGMENTCHANGEMONEY);
    layoutIdMap.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    layoutIdMap.put(R.layout.fragment_live_player, LAYOUT_FRAGMENTLIVEPLAYER);
    layoutIdMap.put(R.layout.fragment_more_live, LAYOUT_FRAGMENTMORELIVE);
    layoutIdMap.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
    layoutIdMap.put(R.layout.item_games_title, LAYOUT_ITEMGAMESTITLE);
    layoutIdMap.put(R.layout.item_gift_rank, LAYOUT_ITEMGIFTRANK);
    layoutIdMap.put(R.layout.item_language5, LAYOUT_ITEMLANGUAGE5);
    layoutIdMap.put(R.layout.item_live, LAYOUT_ITEMLIVE);
    layoutIdMap.put(R.layout.item_live_enter_member, LAYOUT_ITEMLIVEENTERMEMBER);
    layoutIdMap.put(R.layout.item_live_gift_notice, LAYOUT_ITEMLIVEGIFTNOTICE);
    layoutIdMap.put(R.layout.item_member, LAYOUT_ITEMMEMBER);
    layoutIdMap.put(R.layout.item_member_change_money, LAYOUT_ITEMMEMBERCHANGEMONEY);
    layoutIdMap.put(R.layout.item_member_list, LAYOUT_ITEMMEMBERLIST);
    layoutIdMap.put(R.layout.item_more_live_foru, LAYOUT_ITEMMORELIVEFORU);
    layoutIdMap.put(R.layout.item_more_live_title, LAYOUT_ITEMMORELIVETITLE);
    layoutIdMap.put(R.layout.item_room_gift_rank, LAYOUT_ITEMROOMGIFTRANK);
    layoutIdMap.put(R.layout.item_room_manager, LAYOUT_ITEMROOMMANAGER);
    layoutIdMap.put(R.layout.layout_gift_animation, LAYOUT_LAYOUTGIFTANIMATION);
    layoutIdMap.put(R.layout.live_popup_anchor_info, LAYOUT_LIVEPOPUPANCHORINFO);
    layoutIdMap.put(R.layout.liveplayer_gift_pane, LAYOUT_LIVEPLAYERGIFTPANE);
    layoutIdMap.put(R.layout.liveplayer_popup_anchor_more_setting, LAYOUT_LIVEPLAYERPOPUPANCHORMORESETTING);
    layoutIdMap.put(R.layout.liveplayer_popup_communicate, LAYOUT_LIVEPLAYERPOPUPCOMMUNICATE);
    layoutIdMap.put(R.layout.liveplayer_popup_end_alter, LAYOUT_LIVEPLAYERPOPUPENDALTER);
    layoutIdMap.put(R.layout.liveplayer_popup_games, LAYOUT_LIVEPLAYERPOPUPGAMES);
    layoutIdMap.put(R.layout.liveplayer_popup_gifts, LAYOUT_LIVEPLAYERPOPUPGIFTS);
    layoutIdMap.put(R.layout.liveplayer_popup_lottery, LAYOUT_LIVEPLAYERPOPUPLOTTERY);
    layoutIdMap.put(R.layout.liveplayer_popup_money_change, LAYOUT_LIVEPLAYERPOPUPMONEYCHANGE);
    layoutIdMap.put(R.layout.liveplayer_popup_more_setting, LAYOUT_LIVEPLAYERPOPUPMORESETTING);
    layoutIdMap.put(R.layout.liveplayer_popup_out_room, LAYOUT_LIVEPLAYERPOPUPOUTROOM);
    layoutIdMap.put(R.layout.liveplayer_popup_pay_alter, LAYOUT_LIVEPLAYERPOPUPPAYALTER);
    layoutIdMap.put(R.layout.liveplayer_popup_tips, LAYOUT_LIVEPLAYERPOPUPTIPS);
    layoutIdMap.put(R.layout.liveplayer_popup_warning_edit, LAYOUT_LIVEPLAYERPOPUPWARNINGEDIT);
    layoutIdMap.put(R.layout.liveplayer_pupup_share_living, LAYOUT_LIVEPLAYERPUPUPSHARELIVING);
    layoutIdMap.put(R.layout.player_item_game, LAYOUT_PLAYERITEMGAME);
    layoutIdMap.put(R.layout.player_item_gift, LAYOUT_PLAYERITEMGIFT);
    layoutIdMap.put(R.layout.player_popup_gift_batter, LAYOUT_PLAYERPOPUPGIFTBATTER);
    layoutIdMap.put(R.layout.popup_anchor_info, LAYOUT_POPUPANCHORINFO);
    layoutIdMap.put(R.layout.popup_language, LAYOUT_POPUPLANGUAGE);
    layoutIdMap.put(R.layout.popup_list_room_gift_rank, LAYOUT_POPUPLISTROOMGIFTRANK);
    layoutIdMap.put(R.layout.popup_live_end, LAYOUT_POPUPLIVEEND);
    layoutIdMap.put(R.layout.popup_room_gift_rank, LAYOUT_POPUPROOMGIFTRANK);
    layoutIdMap.put(R.layout.popup_watching_member_info, LAYOUT_POPUPWATCHINGMEMBERINFO);
  }

  /**
   * Builds the binding for a single inflated root view. The caller's layoutId is an R.layout id:
   * it is mapped to a local id, the view's tag is checked, and the case for that local id
   * constructs the binding from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in layoutIdMap, such as a layout from another
    // module, so the whole branch is skipped and null is returned at the end.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by the null check and by whichever case runs.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding. It fails here
      // with a RuntimeException before any tag comparison, so equals is never called with null
      // below.
      if(tag == null) {
        throw new RuntimeException("");
      }
      // Every value stored in layoutIdMap, 1 through 45, has a case here. A positive local id
      // therefore always ends in a returned binding or a thrown exception and never falls out of
      // the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEPLAYERLIST: {
          // The tag must equal the string returned by NPStringFog.decode for this case. Calling
          // equals on the decoded string rather than on the tag keeps the comparison on a known
          // String object, and the binding is constructed only on a match.
          if(NPStringFog.decode("").equals(tag)) {
            return new ActivityLivePlayerListBindingImpl(component, view);
          }
          // On a mismatch, the IllegalArgumentException message is the decoded prefix followed by
          // the tag's string form, so the offending tag appears in the failure text. The same
          // check-then-throw pattern repeats in every case below.
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // Each case body is braced and ends by returning or throwing, so control never falls
        // through into the next case even though no case uses break.
        case  LAYOUT_FRAGMENTAGLIVEPLAYER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new FragmentAgLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEMONEY: {
          if(NPStringFog.decode("").equals(tag)) {
            return new FragmentChangeMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAYER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new FragmentLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTMORELIVE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new FragmentMoreLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // If a layout were put in layoutIdMap without a matching case here, its positive local id
        // would leave the switch and the method would return null instead of throwing.
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if(NPStringFog.decode("").equals(tag)) {
            return new IncludeRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMGAMESTITLE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemGamesTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMGIFTRANK: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemGiftRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMLANGUAGE5: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLanguage5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // Example trace: a view inflated from R.layout.item_live gives layoutIdMap value 11, the
        // switch lands here, and an ItemLiveBindingImpl is returned only if the tag matches;
        // otherwise the next line throws.
        case  LAYOUT_ITEMLIVE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMLIVEENTERMEMBER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLiveEnterMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMLIVEGIFTNOTICE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLiveGiftNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMMEMBER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // The tag check runs before the constructor, so a view whose tag belongs to some other
        // layout is rejected without building a binding for it.
        case  LAYOUT_ITEMMEMBERCHANGEMONEY: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemMemberChangeMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMMEMBERLIST: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // Cases follow the numeric order of the constants. This order only aids reading: a switch
        // matches by value, so reordering cases would not change which binding is built.
        case  LAYOUT_ITEMMORELIVEFORU: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemMoreLiveForuBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMMORELIVETITLE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemMoreLiveTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMROOMGIFTRANK: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemRoomGiftRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMROOMMANAGER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemRoomManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LAYOUTGIFTANIMATION: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LayoutGiftAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPOPUPANCHORINFO: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LivePopupAnchorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // Each case passes the caller's component and view unchanged to its binding constructor
        // and does no other work on them here.
        case  LAYOUT_LIVEPLAYERGIFTPANE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerGiftPaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPANCHORMORESETTING: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupAnchorMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPCOMMUNICATE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupCommunicateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPENDALTER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupEndAlterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPGAMES: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPGIFTS: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPLOTTERY: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPMONEYCHANGE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupMoneyChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPMORESETTING: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPOUTROOM: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupOutRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPPAYALTER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupPayAlterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // A new binding object is built on every call, and this mapper keeps no cache, so two
        // calls for the same view yield two separate instances.
        case  LAYOUT_LIVEPLAYERPOPUPTIPS: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPOPUPWARNINGEDIT: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPopupWarningEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_LIVEPLAYERPUPUPSHARELIVING: {
          if(NPStringFog.decode("").equals(tag)) {
            return new LiveplayerPupupShareLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_PLAYERITEMGAME: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PlayerItemGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_PLAYERITEMGIFT: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PlayerItemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_PLAYERPOPUPGIFTBATTER: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PlayerPopupGiftBatterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_POPUPANCHORINFO: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupAnchorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_POPUPLANGUAGE: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_POPUPLISTROOMGIFTRANK: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupListRoomGiftRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_POPUPLIVEEND: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupLiveEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_POPUPROOMGIFTRANK: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupRoomGiftRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        // Last case, for local id 45, the highest value layoutIdMap holds.
        case  LAYOUT_POPUPWATCHINGMEMBERINFO: {
          if(NPStringFog.decode("").equals(tag)) {
            return new PopupWatchingMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, which means layoutId is not one of this module's
    // 45 layouts.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. A null or empty array returns null before
   * any lookup, so views[0] is read only when at least one view exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: an unknown layout id gives 0 and skips the
    // tag check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a null tag on a known layout throws, just as in
      // the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("");
      }
    }
    return null;
  }

  /**
   * Maps a layout tag string back to its R.layout id through InnerLayoutIdLookup. A null tag and
   * an unknown tag both give 0, so callers get 0 rather than an exception for anything this module
   * does not list.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer from the map is unboxed only after the null check, which avoids a
    // NullPointerException for missing keys. A value that is found is an R.layout resource id, not
    // one of the local 1 to 45 constants.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id in InnerBrLookup. Ids 0 through 50 are
   * present; for example 49 returns "url", while 51 or a negative id is absent, so SparseArray.get
   * gives null and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the nine modules this one depends on, in a fixed order, and the list
   * capacity of 9 matches the number of adds. Each call creates new mapper instances and a new
   * list, so a caller may keep or change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The base adapters mapper from the androidx data binding library comes first, then the
    // mappers of the recycler adapter and view binding packages, then those of the lib1 to lib4
    // modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    result.add(new lib1.sens.DataBinderMapperImpl());
    result.add(new lib1.tablayout.DataBinderMapperImpl());
    result.add(new lib2.coremodel.DataBinderMapperImpl());
    result.add(new lib3.common.DataBinderMapperImpl());
    result.add(new lib4.lottery.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables that convertBrIdToString reads. It is filled
   * once, when this nested class is first loaded, which happens on the first access to sKeys.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 51 matches the keys 0 through 50 put below, one name per id with no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(51);

    static {
      // Names for ids 0 through 48 come from NPStringFog.decode while the class loads, so each
      // decode runs once per process rather than on every lookup; ids 49 and 50 use literals.
      sKeys.put(0, NPStringFog.decode(""));
      sKeys.put(1, NPStringFog.decode(""));
      sKeys.put(2, NPStringFog.decode(""));
      sKeys.put(3, NPStringFog.decode(""));
      sKeys.put(4, NPStringFog.decode(""));
      sKeys.put(5, NPStringFog.decode(""));
      sKeys.put(6, NPStringFog.decode(""));
      sKeys.put(7, NPStringFog.decode(""));
      sKeys.put(8, NPStringFog.decode(""));
      sKeys.put(9, NPStringFog.decode(""));
      sKeys.put(10, NPStringFog.decode(""));
      sKeys.put(11, NPStringFog.decode(""));
      sKeys.put(12, NPStringFog.decode(""));
      sKeys.put(13, NPStringFog.decode(""));
      sKeys.put(14, NPStringFog.decode(""));
      sKeys.put(15, NPStringFog.decode(""));
      sKeys.put(16, NPStringFog.decode(""));
      sKeys.put(17, NPStringFog.decode(""));
      sKeys.put(18, NPStringFog.decode(""));
      sKeys.put(19, NPStringFog.decode(""));
      sKeys.put(20, NPStringFog.decode(""));
      sKeys.put(21, NPStringFog.decode(""));
      sKeys.put(22, NPStringFog.decode(""));
      sKeys.put(23, NPStringFog.decode(""));
      sKeys.put(24, NPStringFog.decode(""));
      sKeys.put(25, NPStringFog.decode(""));
      sKeys.put(26, NPStringFog.decode(""));
      sKeys.put(27, NPStringFog.decode(""));
      sKeys.put(28, NPStringFog.decode(""));
      sKeys.put(29, NPStringFog.decode(""));
      sKeys.put(30, NPStringFog.decode(""));
      sKeys.put(31, NPStringFog.decode(""));
      sKeys.put(32, NPStringFog.decode(""));
      sKeys.put(33, NPStringFog.decode(""));
      sKeys.put(34, NPStringFog.decode(""));
      sKeys.put(35, NPStringFog.decode(""));
      sKeys.put(36, NPStringFog.decode(""));
      sKeys.put(37, NPStringFog.decode(""));
      sKeys.put(38, NPStringFog.decode(""));
      sKeys.put(39, NPStringFog.decode(""));
      sKeys.put(40, NPStringFog.decode(""));
      sKeys.put(41, NPStringFog.decode(""));
      sKeys.put(42, NPStringFog.decode(""));
      sKeys.put(43, NPStringFog.decode(""));
      sKeys.put(44, NPStringFog.decode(""));
      sKeys.put(45, NPStringFog.decode(""));
      sKeys.put(46, NPStringFog.decode(""));
      sKeys.put(47, NPStringFog.decode(""));
      sKeys.put(48, NPStringFog.decode(""));
      sKeys.put(49, "url");
      sKeys.put(50, "");
    }
  }

  /**
   * Holds the tag-string-to-R.layout-id table used by getLayoutId. It runs in the opposite
   * direction to layoutIdMap and ends at resource ids rather than local ids.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 45 gives one slot per layout of this module; HashMap treats it as a
     * starting size, not a limit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys are produced by NPStringFog.decode when the class loads. Each value is the resource
      // id of one layout, listed in the same order as the layoutIdMap puts and the switch cases,
      // which makes it easier to check that the three stay in step.
      sKeys.put(NPStringFog.decode(""), R.layout.activity_live_player_list);
      sKeys.put(NPStringFog.decode(""), R.layout.fragment_ag_live_player);
      sKeys.put(NPStringFog.decode(""), R.layout.fragment_change_money);
      sKeys.put(NPStringFog.decode(""), R.layout.fragment_live);
      sKeys.put(NPStringFog.decode(""), R.layout.fragment_live_player);
      sKeys.put(NPStringFog.decode(""), R.layout.fragment_more_live);
      sKeys.put(NPStringFog.decode(""), R.layout.include_recyclerview);
      sKeys.put(NPStringFog.decode(""), R.layout.item_games_title);
      sKeys.put(NPStringFog.decode(""), R.layout.item_gift_rank);
      sKeys.put(NPStringFog.decode(""), R.layout.item_language5);
      sKeys.put(NPStringFog.decode(""), R.layout.item_live);
      sKeys.put(NPStringFog.decode(""), R.layout.item_live_enter_member);
      sKeys.put(NPStringFog.decode(""), R.layout.item_live_gift_notice);
      sKeys.put(NPStringFog.decode(""), R.layout.item_member);
      sKeys.put(NPStringFog.decode(""), R.layout.item_member_change_money);
      sKeys.put(NPStringFog.decode(""), R.layout.item_member_list);
      sKeys.put(NPStringFog.decode(""), R.layout.item_more_live_foru);
      sKeys.put(NPStringFog.decode(""), R.layout.item_more_live_title);
      sKeys.put(NPStringFog.decode(""), R.layout.item_room_gift_rank);
      sKeys.put(NPStringFog.decode(""), R.layout.item_room_manager);
      sKeys.put(NPStringFog.decode(""), R.layout.layout_gift_animation);
      sKeys.put(NPStringFog.decode(""), R.layout.live_popup_anchor_info);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_gift_pane);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_anchor_more_setting);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_communicate);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_end_alter);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_games);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_gifts);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_lottery);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_money_change);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_more_setting);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_out_room);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_pay_alter);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_tips);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_popup_warning_edit);
      sKeys.put(NPStringFog.decode(""), R.layout.liveplayer_pupup_share_living);
      sKeys.put(NPStringFog.decode(""), R.layout.player_item_game);
      sKeys.put(NPStringFog.decode(""), R.layout.player_item_gift);
      sKeys.put(NPStringFog.decode(""), R.layout.player_popup_gift_batter);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_anchor_info);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_language);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_list_room_gift_rank);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_live_end);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_room_gift_rank);
      sKeys.put(NPStringFog.decode(""), R.layout.popup_watching_member_info);
    }
  }
}
