/*
 * Maps this module's layout resource ids to binding classes, so androidx data binding can build a
 * binding object for an inflated view. getDataBinder turns a resource id into an internal id from
 * 1 to 104 through INTERNAL_LAYOUT_ID_LOOKUP, requires a non-null tag on the root view, and hands
 * the internal id to one of three switch methods, each covering a block of at most 50 ids. Each
 * case there checks the tag against a decoded string and either constructs the binding or throws.
 * getLayoutId and convertBrIdToString answer lookups from the two nested static tables, which are
 * filled once in static initializers. collectDependencies lists the mappers of the modules this
 * one depends on.
 */
package com.alnonia.module_member;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnonia.module_member.databinding.ActivityDeviceChangeBindingImpl;
import com.alnonia.module_member.databinding.ActivityLiuheTukuDetailsBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberAlterpassBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberAlterpaypassBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberLoginBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberMoneytransformBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberMybankBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberRegistBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberResetpassBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberServiceBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberSetPayPassBindingImpl;
import com.alnonia.module_member.databinding.ActivityMemberWithdrawNewsBindingImpl;
import com.alnonia.module_member.databinding.ActivityMyWalletBindingImpl;
import com.alnonia.module_member.databinding.ActivityPostInfoBindingImpl;
import com.alnonia.module_member.databinding.ActivityScanCodeBindingImpl;
import com.alnonia.module_member.databinding.ActivityVerifyForIpChangeBindingImpl;
import com.alnonia.module_member.databinding.ActivityWithdrawNewsBindingImpl;
import com.alnonia.module_member.databinding.ActivityXinshuiSharepost2BindingImpl;
import com.alnonia.module_member.databinding.ActivityXinshuiSharepostBindingImpl;
import com.alnonia.module_member.databinding.CommonLayoutDataListBindingImpl;
import com.alnonia.module_member.databinding.DialogCp6hBindingImpl;
import com.alnonia.module_member.databinding.DialogCpBetBindingImpl;
import com.alnonia.module_member.databinding.DialogHomeRedEnvelopeBindingImpl;
import com.alnonia.module_member.databinding.DialogItemOrderBindingImpl;
import com.alnonia.module_member.databinding.DialogRegisterAgreementBindingImpl;
import com.alnonia.module_member.databinding.DialogRegisterSelCoinBindingImpl;
import com.alnonia.module_member.databinding.DialogRegisterSelLanguageBindingImpl;
import com.alnonia.module_member.databinding.DialogRewardBindingImpl;
import com.alnonia.module_member.databinding.DialogSelectAreaCodeBindingImpl;
import com.alnonia.module_member.databinding.DialogSportOrderDetailBindingImpl;
import com.alnonia.module_member.databinding.DialogVideoSpeedBindingImpl;
import com.alnonia.module_member.databinding.DialongCheckNeedUpdateBindingImpl;
import com.alnonia.module_member.databinding.FragmentAddDigitalWalletBindingImpl;
import com.alnonia.module_member.databinding.FragmentBankCardBindingImpl;
import com.alnonia.module_member.databinding.FragmentChatRoomListBindingImpl;
import com.alnonia.module_member.databinding.FragmentCheckPasswordBindingImpl;
import com.alnonia.module_member.databinding.FragmentCodeLoginBindingImpl;
import com.alnonia.module_member.databinding.FragmentDeviceChangesBindingImpl;
import com.alnonia.module_member.databinding.FragmentDigitalCurrencyBindingImpl;
import com.alnonia.module_member.databinding.FragmentEliminationRoundBindingImpl;
import com.alnonia.module_member.databinding.FragmentEuroStandingsBindingImpl;
import com.alnonia.module_member.databinding.FragmentEuropeanTabBindingImpl;
import com.alnonia.module_member.databinding.FragmentExpertAllBindingImpl;
import com.alnonia.module_member.databinding.FragmentExpertDetailsBindingImpl;
import com.alnonia.module_member.databinding.FragmentExpertGenDanBindingImpl;
import com.alnonia.module_member.databinding.FragmentExpertListBindingImpl;
import com.alnonia.module_member.databinding.FragmentGendanAllBindingImpl;
import com.alnonia.module_member.databinding.FragmentGendanDetailsBindingImpl;
import com.alnonia.module_member.databinding.FragmentGendanMainBindingImpl;
import com.alnonia.module_member.databinding.FragmentHeartRecommendBindingImpl;
import com.alnonia.module_member.databinding.FragmentHeartRecommendMacauBindingImpl;
import com.alnonia.module_member.databinding.FragmentHeartWaterMainBindingImpl;
import com.alnonia.module_member.databinding.FragmentLiuheTukuBindingImpl;
import com.alnonia.module_member.databinding.FragmentLotteryOrderDetailBindingImpl;
import com.alnonia.module_member.databinding.FragmentManagerWalletBindingImpl;
import com.alnonia.module_member.databinding.FragmentOrderDetailsBindingImpl;
import com.alnonia.module_member.databinding.FragmentOrderRecordBindingImpl;
import com.alnonia.module_member.databinding.FragmentOrderSortBindingImpl;
import com.alnonia.module_member.databinding.FragmentPostBindingImpl;
import com.alnonia.module_member.databinding.FragmentPostHistoryBindingImpl;
import com.alnonia.module_member.databinding.FragmentPwdLoginBindingImpl;
import com.alnonia.module_member.databinding.FragmentRankingSortBindingImpl;
import com.alnonia.module_member.databinding.FragmentRankingTabBindingImpl;
import com.alnonia.module_member.databinding.FragmentRewardDetailsBindingImpl;
import com.alnonia.module_member.databinding.FragmentSearchUserBindingImpl;
import com.alnonia.module_member.databinding.FragmentSearchUserResultBindingImpl;
import com.alnonia.module_member.databinding.FragmentSendPostBindingImpl;
import com.alnonia.module_member.databinding.FragmentSendSharePostBindingImpl;
import com.alnonia.module_member.databinding.FragmentSharePostDetailBindingImpl;
import com.alnonia.module_member.databinding.FragmentSharePostForumBindingImpl;
import com.alnonia.module_member.databinding.FragmentWithdrawVerifyPwdBindingImpl;
import com.alnonia.module_member.databinding.ItemEurocupRankingBindingImpl;
import com.alnonia.module_member.databinding.ItemEurocupTeamBindingImpl;
import com.alnonia.module_member.databinding.ItemExpertRankingBindingImpl;
import com.alnonia.module_member.databinding.ItemGameBethistoryBindingImpl;
import com.alnonia.module_member.databinding.ItemGreatgodOrderBindingImpl;
import com.alnonia.module_member.databinding.ItemGreatgodOrderHistoryBindingImpl;
import com.alnonia.module_member.databinding.ItemInteractionHallBindingImpl;
import com.alnonia.module_member.databinding.ItemLoanHistoryBindingImpl;
import com.alnonia.module_member.databinding.ItemLotteryExpertBindingImpl;
import com.alnonia.module_member.databinding.ItemMemberBankinfoBindingImpl;
import com.alnonia.module_member.databinding.ItemMemberServiceMenuBindingImpl;
import com.alnonia.module_member.databinding.ItemMemberServiceMenuZdrBindingImpl;
import com.alnonia.module_member.databinding.ItemOrderRecordBindingImpl;
import com.alnonia.module_member.databinding.ItemRankingFilterBindingImpl;
import com.alnonia.module_member.databinding.ItemTaskTab2BindingImpl;
import com.alnonia.module_member.databinding.ItemTuidanDetailYinkuiBindingImpl;
import com.alnonia.module_member.databinding.ItemVipRedEnvelopeRecordBindingImpl;
import com.alnonia.module_member.databinding.ItemVipWelfare2BindingImpl;
import com.alnonia.module_member.databinding.ItemVipWelfareBindingImpl;
import com.alnonia.module_member.databinding.ItemViplevelAwardBindingImpl;
import com.alnonia.module_member.databinding.ItemWalletManagerBindingImpl;
import com.alnonia.module_member.databinding.ItemWelfareRecordsBindingImpl;
import com.alnonia.module_member.databinding.LayoutAddbankFootBindingImpl;
import com.alnonia.module_member.databinding.LayoutHintSettingPwdBindingImpl;
import com.alnonia.module_member.databinding.LayoutSelectColorBindingImpl;
import com.alnonia.module_member.databinding.LiveMakeSureAddBindingImpl;
import com.alnonia.module_member.databinding.PopupWalletListBindingImpl;
import com.alnonia.module_member.databinding.VerifyCodeLoginBindingImpl;
import com.alnonia.module_member.databinding.ViewHeadRankingTopThreeBindingImpl;
import com.alnonia.module_member.databinding.ViewOrderDetailsBodyBindingImpl;
import com.alnonia.module_member.databinding.ViewUserHomeHeaderBindingImpl;
import com.alnonia.module_member.databinding.ViewUserHomeHistoryFooterBindingImpl;
import com.alnonia.module_member.databinding.ViewUserHomeHistoryHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obfuse.NPStringFog;

/**
 * Holds no instance fields; every table is static, so all instances share the same lookups and no
 * setup call is needed before use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 104 with no gaps and no repeats, which lets getDataBinder choose a
   * switch method by plain division. 0 is never used as an internal id, because SparseIntArray.get
   * returns 0 for a resource id it does not hold, and getDataBinder reads 0 as not one of this
   * module's layouts.
   */
  private static final int LAYOUT_ACTIVITYDEVICECHANGE = 1;

  /**
   * Ids 1 through 50, starting here, are handled by internalGetViewDataBinding0: for id 2, (2 - 1)
   * / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYLIUHETUKUDETAILS = 2;

  private static final int LAYOUT_ACTIVITYMEMBERALTERPASS = 3;

  private static final int LAYOUT_ACTIVITYMEMBERALTERPAYPASS = 4;

  private static final int LAYOUT_ACTIVITYMEMBERLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMEMBERMONEYTRANSFORM = 6;

  private static final int LAYOUT_ACTIVITYMEMBERMYBANK = 7;

  private static final int LAYOUT_ACTIVITYMEMBERREGIST = 8;

  private static final int LAYOUT_ACTIVITYMEMBERRESETPASS = 9;

  private static final int LAYOUT_ACTIVITYMEMBERSERVICE = 10;

  private static final int LAYOUT_ACTIVITYMEMBERSETPAYPASS = 11;

  private static final int LAYOUT_ACTIVITYMEMBERWITHDRAWNEWS = 12;

  private static final int LAYOUT_ACTIVITYMYWALLET = 13;

  private static final int LAYOUT_ACTIVITYPOSTINFO = 14;

  private static final int LAYOUT_ACTIVITYSCANCODE = 15;

  private static final int LAYOUT_ACTIVITYVERIFYFORIPCHANGE = 16;

  private static final int LAYOUT_ACTIVITYWITHDRAWNEWS = 17;

  private static final int LAYOUT_ACTIVITYXINSHUISHAREPOST = 18;

  private static final int LAYOUT_ACTIVITYXINSHUISHAREPOST2 = 19;

  /**
   * Internal id 20; like every constant here it is used both as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label, so the two uses must agree.
   */
  private static final int LAYOUT_COMMONLAYOUTDATALIST = 20;

  private static final int LAYOUT_DIALOGCP6H = 21;

  private static final int LAYOUT_DIALOGCPBET = 22;

  private static final int LAYOUT_DIALOGHOMEREDENVELOPE = 23;

  private static final int LAYOUT_DIALOGITEMORDER = 24;

  private static final int LAYOUT_DIALOGREGISTERAGREEMENT = 25;

  private static final int LAYOUT_DIALOGREGISTERSELCOIN = 26;

  private static final int LAYOUT_DIALOGREGISTERSELLANGUAGE = 27;

  private static final int LAYOUT_DIALOGREWARD = 28;

  private static final int LAYOUT_DIALOGSELECTAREACODE = 29;

  private static final int LAYOUT_DIALOGSPORTORDERDETAIL = 30;

  private static final int LAYOUT_DIALOGVIDEOSPEED = 31;

  private static final int LAYOUT_DIALONGCHECKNEEDUPDATE = 32;

  private static final int LAYOUT_FRAGMENTADDDIGITALWALLET = 33;

  private static final int LAYOUT_FRAGMENTBANKCARD = 34;

  private static final int LAYOUT_FRAGMENTCHATROOMLIST = 35;

  private static final int LAYOUT_FRAGMENTCHECKPASSWORD = 36;

  private static final int LAYOUT_FRAGMENTCODELOGIN = 37;

  private static final int LAYOUT_FRAGMENTDEVICECHANGES = 38;

  private static final int LAYOUT_FRAGMENTDIGITALCURRENCY = 39;

  private static final int LAYOUT_FRAGMENTELIMINATIONROUND = 40;

  /**
   * Declared before LAYOUT_FRAGMENTEUROSTANDINGS but holds 42, one above it. Only the numbers
   * decide routing, so declaration order may differ from numeric order as long as every value
   * stays unique within 1 to 104.
   */
  private static final int LAYOUT_FRAGMENTEUROPEANTAB = 42;

  /**
   * Holds 41. Within one switch Java rejects two case labels with the same value at compile time,
   * but two constants with the same value routed to different methods would not be caught that
   * way, so uniqueness across the whole list has to be kept by hand.
   */
  private static final int LAYOUT_FRAGMENTEUROSTANDINGS = 41;

  private static final int LAYOUT_FRAGMENTEXPERTALL = 43;

  private static final int LAYOUT_FRAGMENTEXPERTDETAILS = 44;

  private static final int LAYOUT_FRAGMENTEXPERTGENDAN = 45;

  private static final int LAYOUT_FRAGMENTEXPERTLIST = 46;

  private static final int LAYOUT_FRAGMENTGENDANALL = 47;

  private static final int LAYOUT_FRAGMENTGENDANDETAILS = 48;

  private static final int LAYOUT_FRAGMENTGENDANMAIN = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTHEARTRECOMMEND = 50;

  /**
   * Id 51 is the first one routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTHEARTRECOMMENDMACAU = 51;

  private static final int LAYOUT_FRAGMENTHEARTWATERMAIN = 52;

  private static final int LAYOUT_FRAGMENTLIUHETUKU = 53;

  private static final int LAYOUT_FRAGMENTLOTTERYORDERDETAIL = 54;

  private static final int LAYOUT_FRAGMENTMANAGERWALLET = 55;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 56;

  private static final int LAYOUT_FRAGMENTORDERRECORD = 57;

  private static final int LAYOUT_FRAGMENTORDERSORT = 58;

  private static final int LAYOUT_FRAGMENTPOST = 59;

  private static final int LAYOUT_FRAGMENTPOSTHISTORY = 60;

  private static final int LAYOUT_FRAGMENTPWDLOGIN = 61;

  private static final int LAYOUT_FRAGMENTRANKINGSORT = 62;

  private static final int LAYOUT_FRAGMENTRANKINGTAB = 63;

  private static final int LAYOUT_FRAGMENTREWARDDETAILS = 64;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 65;

  private static final int LAYOUT_FRAGMENTSEARCHUSERRESULT = 66;

  private static final int LAYOUT_FRAGMENTSENDPOST = 67;

  private static final int LAYOUT_FRAGMENTSENDSHAREPOST = 68;

  private static final int LAYOUT_FRAGMENTSHAREPOSTDETAIL = 69;

  private static final int LAYOUT_FRAGMENTSHAREPOSTFORUM = 70;

  /**
   * Internal id 71, in the second block; ids 51 to 100 share internalGetViewDataBinding1 whatever
   * kind of layout they name.
   */
  private static final int LAYOUT_FRAGMENTWITHDRAWVERIFYPWD = 71;

  private static final int LAYOUT_ITEMEUROCUPRANKING = 72;

  private static final int LAYOUT_ITEMEUROCUPTEAM = 73;

  private static final int LAYOUT_ITEMEXPERTRANKING = 74;

  private static final int LAYOUT_ITEMGAMEBETHISTORY = 75;

  private static final int LAYOUT_ITEMGREATGODORDER = 76;

  private static final int LAYOUT_ITEMGREATGODORDERHISTORY = 77;

  private static final int LAYOUT_ITEMINTERACTIONHALL = 78;

  private static final int LAYOUT_ITEMLOANHISTORY = 79;

  private static final int LAYOUT_ITEMLOTTERYEXPERT = 80;

  private static final int LAYOUT_ITEMMEMBERBANKINFO = 81;

  private static final int LAYOUT_ITEMMEMBERSERVICEMENU = 82;

  private static final int LAYOUT_ITEMMEMBERSERVICEMENUZDR = 83;

  private static final int LAYOUT_ITEMORDERRECORD = 84;

  private static final int LAYOUT_ITEMRANKINGFILTER = 85;

  private static final int LAYOUT_ITEMTASKTAB2 = 86;

  private static final int LAYOUT_ITEMTUIDANDETAILYINKUI = 87;

  private static final int LAYOUT_ITEMVIPREDENVELOPERECORD = 88;

  private static final int LAYOUT_ITEMVIPWELFARE = 89;

  private static final int LAYOUT_ITEMVIPWELFARE2 = 90;

  private static final int LAYOUT_ITEMVIPLEVELAWARD = 91;

  private static final int LAYOUT_ITEMWALLETMANAGER = 92;

  private static final int LAYOUT_ITEMWELFARERECORDS = 93;

  private static final int LAYOUT_LAYOUTADDBANKFOOT = 94;

  private static final int LAYOUT_LAYOUTHINTSETTINGPWD = 95;

  private static final int LAYOUT_LAYOUTSELECTCOLOR = 96;

  private static final int LAYOUT_LIVEMAKESUREADD = 97;

  private static final int LAYOUT_POPUPWALLETLIST = 98;

  private static final int LAYOUT_VERIFYCODELOGIN = 99;

  /**
   * Id 100 still gives (100 - 1) / 50 = 1, so it is the last case of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWHEADRANKINGTOPTHREE = 100;

  /**
   * Id 101 gives (101 - 1) / 50 = 2 and begins the block of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWORDERDETAILSBODY = 101;

  private static final int LAYOUT_VIEWUSERHOMEHEADER = 102;

  private static final int LAYOUT_VIEWUSERHOMEHISTORYFOOTER = 103;

  /**
   * Highest internal id, 104, the same figure as the initial capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout takes a new constant,
   * a put in the static block below, a case in the method its number selects, and an entry in
   * InnerLayoutIdLookup. Ids up to 150 still fit internalGetViewDataBinding2; id 151 would give
   * (151 - 1) / 50 = 3, which getDataBinder has no case for, so it would return null.
   */
  private static final int LAYOUT_VIEWUSERHOMEHISTORYHEAD = 104;

  /**
   * Keyed by R.layout resource id, valued by internal id. The initial capacity of 104 equals the
   * number of puts below, so the backing arrays do not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(104);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. A
    // resource id that is never put here, such as a layout of another module, reads back as 0 and
    // makes getDataBinder return null without touching the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_device_change, LAYOUT_ACTIVITYDEVICECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_liuhe_tuku_details, LAYOUT_ACTIVITYLIUHETUKUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_alterpass, LAYOUT_ACTIVITYMEMBERALTERPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_alterpaypass, LAYOUT_ACTIVITYMEMBERALTERPAYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_login, LAYOUT_ACTIVITYMEMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_moneytransform, LAYOUT_ACTIVITYMEMBERMONEYTRANSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_mybank, LAYOUT_ACTIVITYMEMBERMYBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_regist, LAYOUT_ACTIVITYMEMBERREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_resetpass, LAYOUT_ACTIVITYMEMBERRESETPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_service, LAYOUT_ACTIVITYMEMBERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_set_pay_pass, LAYOUT_ACTIVITYMEMBERSETPAYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_member_withdraw_news, LAYOUT_ACTIVITYMEMBERWITHDRAWNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_post_info, LAYOUT_ACTIVITYPOSTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_verify_for_ip_change, LAYOUT_ACTIVITYVERIFYFORIPCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_withdraw_news, LAYOUT_ACTIVITYWITHDRAWNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_xinshui_sharepost, LAYOUT_ACTIVITYXINSHUISHAREPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.activity_xinshui_sharepost2, LAYOUT_ACTIVITYXINSHUISHAREPOST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.common_layout_data_list, LAYOUT_COMMONLAYOUTDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_cp_6h, LAYOUT_DIALOGCP6H);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_cp_bet, LAYOUT_DIALOGCPBET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_home_red_envelope, LAYOUT_DIALOGHOMEREDENVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_item_order, LAYOUT_DIALOGITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_register_agreement, LAYOUT_DIALOGREGISTERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_register_sel_coin, LAYOUT_DIALOGREGISTERSELCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_register_sel_language, LAYOUT_DIALOGREGISTERSELLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_select_area_code, LAYOUT_DIALOGSELECTAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_sport_order_detail, LAYOUT_DIALOGSPORTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialog_video_speed, LAYOUT_DIALOGVIDEOSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.dialong_check_need_update, LAYOUT_DIALONGCHECKNEEDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_add_digital_wallet, LAYOUT_FRAGMENTADDDIGITALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_bank_card, LAYOUT_FRAGMENTBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_chat_room_list, LAYOUT_FRAGMENTCHATROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_check_password, LAYOUT_FRAGMENTCHECKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_code_login, LAYOUT_FRAGMENTCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_device_changes, LAYOUT_FRAGMENTDEVICECHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_digital_currency, LAYOUT_FRAGMENTDIGITALCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_elimination_round, LAYOUT_FRAGMENTELIMINATIONROUND);
    // The euro_standings entry gets 41 and the european_tab entry on the next line gets 42,
    // following the constants' values and not their declaration order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_euro_standings, LAYOUT_FRAGMENTEUROSTANDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_european_tab, LAYOUT_FRAGMENTEUROPEANTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_expert_all, LAYOUT_FRAGMENTEXPERTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_expert_details, LAYOUT_FRAGMENTEXPERTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_expert_gen_dan, LAYOUT_FRAGMENTEXPERTGENDAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_expert_list, LAYOUT_FRAGMENTEXPERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_gendan_all, LAYOUT_FRAGMENTGENDANALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_gendan_details, LAYOUT_FRAGMENTGENDANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_gendan_main, LAYOUT_FRAGMENTGENDANMAIN);
    // Internal id 50, the last entry routed to the first switch method; the next put, id 51, is
    // the first routed to the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_heart_recommend, LAYOUT_FRAGMENTHEARTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_heart_recommend_macau, LAYOUT_FRAGMENTHEARTRECOMMENDMACAU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_heart_water_main, LAYOUT_FRAGMENTHEARTWATERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_liuhe_tuku, LAYOUT_FRAGMENTLIUHETUKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_lottery_order_detail, LAYOUT_FRAGMENTLOTTERYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_manager_wallet, LAYOUT_FRAGMENTMANAGERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_order_record, LAYOUT_FRAGMENTORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_order_sort, LAYOUT_FRAGMENTORDERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_post, LAYOUT_FRAGMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_post_history, LAYOUT_FRAGMENTPOSTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_pwd_login, LAYOUT_FRAGMENTPWDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_ranking_sort, LAYOUT_FRAGMENTRANKINGSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_ranking_tab, LAYOUT_FRAGMENTRANKINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_reward_details, LAYOUT_FRAGMENTREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_search_user_result, LAYOUT_FRAGMENTSEARCHUSERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_send_post, LAYOUT_FRAGMENTSENDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_send_share_post, LAYOUT_FRAGMENTSENDSHAREPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_share_post_detail, LAYOUT_FRAGMENTSHAREPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_share_post_forum, LAYOUT_FRAGMENTSHAREPOSTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.fragment_withdraw_verify_pwd, LAYOUT_FRAGMENTWITHDRAWVERIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_eurocup_ranking, LAYOUT_ITEMEUROCUPRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_eurocup_team, LAYOUT_ITEMEUROCUPTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_expert_ranking, LAYOUT_ITEMEXPERTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_game_bethistory, LAYOUT_ITEMGAMEBETHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_greatgod_order, LAYOUT_ITEMGREATGODORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_greatgod_order_history, LAYOUT_ITEMGREATGODORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_interaction_hall, LAYOUT_ITEMINTERACTIONHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_loan_history, LAYOUT_ITEMLOANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_lottery_expert, LAYOUT_ITEMLOTTERYEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_member_bankinfo, LAYOUT_ITEMMEMBERBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_member_service_menu, LAYOUT_ITEMMEMBERSERVICEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_member_service_menu_zdr, LAYOUT_ITEMMEMBERSERVICEMENUZDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_order_record, LAYOUT_ITEMORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_ranking_filter, LAYOUT_ITEMRANKINGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_task_tab2, LAYOUT_ITEMTASKTAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_tuidan_detail_yinkui, LAYOUT_ITEMTUIDANDETAILYINKUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_vip_red_envelope_record, LAYOUT_ITEMVIPREDENVELOPERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_vip_welfare, LAYOUT_ITEMVIPWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_vip_welfare2, LAYOUT_ITEMVIPWELFARE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_viplevel_award, LAYOUT_ITEMVIPLEVELAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_wallet_manager, LAYOUT_ITEMWALLETMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.item_welfare_records, LAYOUT_ITEMWELFARERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.layout_addbank_foot, LAYOUT_LAYOUTADDBANKFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.layout_hint_setting_pwd, LAYOUT_LAYOUTHINTSETTINGPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.layout_select_color, LAYOUT_LAYOUTSELECTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.live_make_sure_add, LAYOUT_LIVEMAKESUREADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.popup_wallet_list, LAYOUT_POPUPWALLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.verify_code_login, LAYOUT_VERIFYCODELOGIN);
    // Internal id 100, the last entry routed to the second switch method; the next put, id 101,
    // goes to the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.view_head_ranking_top_three, LAYOUT_VIEWHEADRANKINGTOPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.view_order_details_body, LAYOUT_VIEWORDERDETAILSBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.view_user_home_header, LAYOUT_VIEWUSERHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.view_user_home_history_footer, LAYOUT_VIEWUSERHOMEHISTORYFOOTER);
    // Last of the 104 puts. Putting the same resource id twice would keep only the later internal
    // id, since SparseIntArray holds one value per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnonia.module_member.R.layout.view_user_home_history_head, LAYOUT_VIEWUSERHOMEHISTORYHEAD);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares a string from
   * NPStringFog.decode with the root view's tag: a match constructs the matching BindingImpl from
   * the component and view, and a mismatch throws IllegalArgumentException whose message ends with
   * the tag. The tag is never null here, because getDataBinder throws before calling when it is.
   * Nothing is cached, so every call constructs a new binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      android.view.View view, int internalId, java.lang.Object tag) {
    // The switch is on the internal id, not on the resource id, so the case labels are the small
    // dense constants declared above.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDEVICECHANGE: {
        // equals is called on the decoded string, not on tag, so a tag that is not a String simply
        // makes String.equals return false and leads to the throw below.
        if (NPStringFog.decode("").equals(tag)) {
          // Returns at once, so the throw on the next statement runs only when the tag did not
          // match.
          return new ActivityDeviceChangeBindingImpl(component, view);
        }
        // The tag is appended to the message so the error shows the value actually found on the
        // view.
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      // Same shape as the case above and every other case: one comparison, then either a new
      // binding or an exception; no case returns null.
      case  LAYOUT_ACTIVITYLIUHETUKUDETAILS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityLiuheTukuDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERALTERPASS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberAlterpassBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERALTERPAYPASS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberAlterpaypassBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERLOGIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERMONEYTRANSFORM: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberMoneytransformBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERMYBANK: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberMybankBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERREGIST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberRegistBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERRESETPASS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberResetpassBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSERVICE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSETPAYPASS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberSetPayPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERWITHDRAWNEWS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMemberWithdrawNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLET: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYPOSTINFO: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityPostInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYSCANCODE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityScanCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYFORIPCHANGE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityVerifyForIpChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWNEWS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityWithdrawNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYXINSHUISHAREPOST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityXinshuiSharepostBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ACTIVITYXINSHUISHAREPOST2: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ActivityXinshuiSharepost2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_COMMONLAYOUTDATALIST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new CommonLayoutDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGCP6H: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogCp6hBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGCPBET: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogCpBetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGHOMEREDENVELOPE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogHomeRedEnvelopeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGITEMORDER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogItemOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGREGISTERAGREEMENT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogRegisterAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGREGISTERSELCOIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogRegisterSelCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGREGISTERSELLANGUAGE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogRegisterSelLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGREWARD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGSELECTAREACODE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogSelectAreaCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGSPORTORDERDETAIL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogSportOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALOGVIDEOSPEED: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialogVideoSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_DIALONGCHECKNEEDUPDATE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new DialongCheckNeedUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTADDDIGITALWALLET: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentAddDigitalWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTBANKCARD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentBankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTCHATROOMLIST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentChatRoomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTCHECKPASSWORD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentCheckPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTCODELOGIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentCodeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECHANGES: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentDeviceChangesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTDIGITALCURRENCY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentDigitalCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTELIMINATIONROUND: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentEliminationRoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      // Internal id 41, placed before id 42 in this switch, which follows numeric order though the
      // constants were declared the other way round.
      case  LAYOUT_FRAGMENTEUROSTANDINGS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentEuroStandingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTEUROPEANTAB: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentEuropeanTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTALL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentExpertAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTDETAILS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentExpertDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTGENDAN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentExpertGenDanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTEXPERTLIST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentExpertListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTGENDANALL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentGendanAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTGENDANDETAILS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentGendanDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTGENDANMAIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentGendanMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      // Id 50, the last case of this block; with a matching tag it returns, and otherwise it
      // throws, so it never falls out of the switch.
      case  LAYOUT_FRAGMENTHEARTRECOMMEND: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentHeartRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
    }
    // Not reached from getDataBinder, which sends only ids 1 to 50 here, and every one of those
    // has a case above.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 through 100, with the same rule per case as
   * internalGetViewDataBinding0: a tag matching the decoded string yields a new binding, any other
   * tag throws IllegalArgumentException carrying the tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      android.view.View view, int internalId, java.lang.Object tag) {
    switch(internalId) {
      // First case of this block; getDataBinder computed (51 - 1) / 50 = 1 to send id 51 here.
      case  LAYOUT_FRAGMENTHEARTRECOMMENDMACAU: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentHeartRecommendMacauBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTHEARTWATERMAIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentHeartWaterMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTLIUHETUKU: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentLiuheTukuBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTLOTTERYORDERDETAIL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentLotteryOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTMANAGERWALLET: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentManagerWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTORDERRECORD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentOrderRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTORDERSORT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentOrderSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTPOST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTPOSTHISTORY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentPostHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTPWDLOGIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentPwdLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTRANKINGSORT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentRankingSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTRANKINGTAB: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentRankingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTREWARDDETAILS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentRewardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHUSER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHUSERRESULT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSearchUserResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSENDPOST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSendPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSENDSHAREPOST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSendSharePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSHAREPOSTDETAIL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSharePostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTSHAREPOSTFORUM: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentSharePostForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWVERIFYPWD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new FragmentWithdrawVerifyPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      // Internal id 72; case order inside this switch follows the ids, but order has no effect on
      // which case a switch selects.
      case  LAYOUT_ITEMEUROCUPRANKING: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemEurocupRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMEUROCUPTEAM: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemEurocupTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMEXPERTRANKING: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemExpertRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMGAMEBETHISTORY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemGameBethistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMGREATGODORDER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemGreatgodOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMGREATGODORDERHISTORY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemGreatgodOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMINTERACTIONHALL: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemInteractionHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMLOANHISTORY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemLoanHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMLOTTERYEXPERT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemLotteryExpertBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMMEMBERBANKINFO: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemMemberBankinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMMEMBERSERVICEMENU: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemMemberServiceMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMMEMBERSERVICEMENUZDR: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemMemberServiceMenuZdrBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMORDERRECORD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemOrderRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMRANKINGFILTER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemRankingFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMTASKTAB2: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemTaskTab2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMTUIDANDETAILYINKUI: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemTuidanDetailYinkuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMVIPREDENVELOPERECORD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemVipRedEnvelopeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMVIPWELFARE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemVipWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMVIPWELFARE2: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemVipWelfare2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMVIPLEVELAWARD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemViplevelAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMWALLETMANAGER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemWalletManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_ITEMWELFARERECORDS: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ItemWelfareRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_LAYOUTADDBANKFOOT: {
        if (NPStringFog.decode("").equals(tag)) {
          return new LayoutAddbankFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_LAYOUTHINTSETTINGPWD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new LayoutHintSettingPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_LAYOUTSELECTCOLOR: {
        if (NPStringFog.decode("").equals(tag)) {
          return new LayoutSelectColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_LIVEMAKESUREADD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new LiveMakeSureAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_POPUPWALLETLIST: {
        if (NPStringFog.decode("").equals(tag)) {
          return new PopupWalletListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_VERIFYCODELOGIN: {
        if (NPStringFog.decode("").equals(tag)) {
          return new VerifyCodeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      // Id 100 is the last case in this block; id 101 would give (101 - 1) / 50 = 2 and go to
      // internalGetViewDataBinding2 instead.
      case  LAYOUT_VIEWHEADRANKINGTOPTHREE: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ViewHeadRankingTopThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
    }
    // Not reached from getDataBinder, which sends only ids 51 to 100 here, all of which have
    // cases.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 through 104 by the same tag rule. The block holds 4 of
   * a possible 50 ids, so 46 more, up to id 150, could be added here before getDataBinder would
   * need a fourth method and a case 3.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      android.view.View view, int internalId, java.lang.Object tag) {
    switch(internalId) {
      // First case of the third block; getDataBinder computed (101 - 1) / 50 = 2 to send id 101
      // here.
      case  LAYOUT_VIEWORDERDETAILSBODY: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ViewOrderDetailsBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_VIEWUSERHOMEHEADER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ViewUserHomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_VIEWUSERHOMEHISTORYFOOTER: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ViewUserHomeHistoryFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
      case  LAYOUT_VIEWUSERHOMEHISTORYHEAD: {
        if (NPStringFog.decode("").equals(tag)) {
          return new ViewUserHomeHistoryHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(NPStringFog.decode("") + tag);
      }
    }
    // Not reached from getDataBinder, which sends only ids 101 to 104 here, each of which has a
    // case.
    return null;
  }

  /**
   * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
   * not one of this module's layouts. The steps run in a fixed order: resource id to internal id,
   * then the null-tag check, then routing. Because an unknown id returns null before the tag is
   * read, views of other modules never reach the RuntimeException here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and 0 is never stored as an internal id, so 0
    // here means the layout is not in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are handled; every value put into INTERNAL_LAYOUT_ID_LOOKUP is between
    // 1 and 104.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each case compares against the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is a hard error, unlike an unknown layout id, which only
        // gives null.
        throw new RuntimeException(NPStringFog.decode(""));
      }
      // find which method will have it. -1 is necessary because first id starts with 1;
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 75 gives (75 - 1) / 50 = 1 and goes to
      // internalGetViewDataBinding1; id 50 gives 0 and id 101 gives 2. An id of 151 or more would
      // give 3 or more, match no case, and fall through to return null.
      switch(methodIndex) {
        case 0: {
          // The internal id, not layoutId, is passed on, because the case labels are the internal
          // constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and for a methodIndex with no case.
    return null;
  }

  /**
   * Form for a binding built over several root views. A null or empty array returns null; for one
   * of this module's layouts the first view's tag is checked and a null tag throws
   * RuntimeException. Every path that does not throw returns null, so no layout here is bound
   * through this form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form; 0 means the layout is not in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of any other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view form: a known layout whose first view carries no tag is an
        // error.
        throw new RuntimeException(NPStringFog.decode(""));
      }
    }
    // Every path that reaches this line returns null, whether or not the layout id was known.
    return null;
  }

  /**
   * Looks up a layout resource id by tag string in InnerLayoutIdLookup.sKeys. Returns 0 both for a
   * null tag and for a tag with no entry, so callers get a single value meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, so this check is what makes a null tag give 0 rather than
    // whatever value a null key might map to.
    if (tag == null) {
      return 0;
    }
    // The lookup result is kept boxed until the null check on the next line, which avoids a
    // NullPointerException from unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag becomes 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored in InnerBrLookup for a binding-variable id. For any id outside 0 to 76
   * it returns null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No check is made on the result; a null from a missing key goes straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding fresh instances of the mappers of the modules this
   * one builds on, so layouts of those modules can be mapped by their own mappers rather than by
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the 11 mappers added below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // Each dependency mapper is constructed here, so every call to collectDependencies creates 11
    // new objects; entries keep the order in which they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    result.add(new lib1.refresh.DataBinderMapperImpl());
    result.add(new lib1.sens.DataBinderMapperImpl());
    result.add(new lib1.tablayout.DataBinderMapperImpl());
    result.add(new lib2.coremodel.DataBinderMapperImpl());
    result.add(new lib3.common.DataBinderMapperImpl());
    result.add(new lib4.lottery.DataBinderMapperImpl());
    // Eleventh and last add, matching the capacity given above.
    result.add(new lib5.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable ids to their names, read by convertBrIdToString. Its capacity of
   * 77 matches keys 0 through 76, each put once in the static block below.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Puts start with keys 1 and 2 before 0; SparseArray keeps its keys sorted as they are
      // inserted, so the order of puts does not change any lookup.
      sKeys.put(1, NPStringFog.decode(""));
      sKeys.put(2, NPStringFog.decode(""));
      // Key 0 is a real entry in this table, unlike internal layout id 0, so convertBrIdToString
      // can return a name for id 0.
      sKeys.put(0, NPStringFog.decode(""));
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
      sKeys.put(49, NPStringFog.decode(""));
      sKeys.put(50, NPStringFog.decode(""));
      sKeys.put(51, NPStringFog.decode(""));
      sKeys.put(52, NPStringFog.decode(""));
      sKeys.put(53, NPStringFog.decode(""));
      sKeys.put(54, NPStringFog.decode(""));
      sKeys.put(55, NPStringFog.decode(""));
      sKeys.put(56, NPStringFog.decode(""));
      sKeys.put(57, NPStringFog.decode(""));
      sKeys.put(58, NPStringFog.decode(""));
      sKeys.put(59, NPStringFog.decode(""));
      sKeys.put(60, NPStringFog.decode(""));
      sKeys.put(61, NPStringFog.decode(""));
      sKeys.put(62, NPStringFog.decode(""));
      sKeys.put(63, NPStringFog.decode(""));
      sKeys.put(64, NPStringFog.decode(""));
      sKeys.put(65, NPStringFog.decode(""));
      sKeys.put(66, NPStringFog.decode(""));
      sKeys.put(67, NPStringFog.decode(""));
      sKeys.put(68, NPStringFog.decode(""));
      sKeys.put(69, NPStringFog.decode(""));
      sKeys.put(70, NPStringFog.decode(""));
      sKeys.put(71, NPStringFog.decode(""));
      sKeys.put(72, NPStringFog.decode(""));
      sKeys.put(73, NPStringFog.decode(""));
      sKeys.put(74, NPStringFog.decode(""));
      sKeys.put(75, NPStringFog.decode(""));
      // Key 76 is the highest; any larger id reads back as null.
      sKeys.put(76, NPStringFog.decode(""));
    }

    /**
     * Private constructor: the class exists only for its static table and is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from tag strings to layout resource ids, read by getLayoutId; it runs the other way from
   * INTERNAL_LAYOUT_ID_LOOKUP, which goes from resource id to internal id. Its capacity of 104 is
   * one slot per layout.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(104);

    static {
      // Each key is the string NPStringFog.decode returns; a key equal to an earlier one would
      // replace that earlier layout id, since a HashMap holds one value per key.
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_device_change);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_liuhe_tuku_details);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_alterpass);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_alterpaypass);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_login);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_moneytransform);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_mybank);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_regist);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_resetpass);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_service);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_set_pay_pass);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_member_withdraw_news);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_my_wallet);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_post_info);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_scan_code);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_verify_for_ip_change);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_withdraw_news);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_xinshui_sharepost);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.activity_xinshui_sharepost2);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.common_layout_data_list);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_cp_6h);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_cp_bet);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_home_red_envelope);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_item_order);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_register_agreement);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_register_sel_coin);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_register_sel_language);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_reward);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_select_area_code);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_sport_order_detail);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialog_video_speed);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.dialong_check_need_update);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_add_digital_wallet);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_bank_card);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_chat_room_list);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_check_password);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_code_login);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_device_changes);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_digital_currency);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_elimination_round);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_euro_standings);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_european_tab);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_expert_all);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_expert_details);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_expert_gen_dan);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_expert_list);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_gendan_all);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_gendan_details);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_gendan_main);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_heart_recommend);
      // The value is the resource id for internal id 51, the first layout of the second switch
      // block, though this table stores resource ids and not internal ids.
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_heart_recommend_macau);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_heart_water_main);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_liuhe_tuku);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_lottery_order_detail);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_manager_wallet);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_order_details);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_order_record);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_order_sort);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_post);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_post_history);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_pwd_login);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_ranking_sort);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_ranking_tab);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_reward_details);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_search_user);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_search_user_result);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_send_post);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_send_share_post);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_share_post_detail);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_share_post_forum);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.fragment_withdraw_verify_pwd);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_eurocup_ranking);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_eurocup_team);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_expert_ranking);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_game_bethistory);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_greatgod_order);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_greatgod_order_history);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_interaction_hall);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_loan_history);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_lottery_expert);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_member_bankinfo);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_member_service_menu);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_member_service_menu_zdr);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_order_record);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_ranking_filter);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_task_tab2);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_tuidan_detail_yinkui);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_vip_red_envelope_record);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_vip_welfare);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_vip_welfare2);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_viplevel_award);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_wallet_manager);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.item_welfare_records);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.layout_addbank_foot);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.layout_hint_setting_pwd);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.layout_select_color);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.live_make_sure_add);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.popup_wallet_list);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.verify_code_login);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.view_head_ranking_top_three);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.view_order_details_body);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.view_user_home_header);
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.view_user_home_history_footer);
      // Last of the 104 entries, for the layout whose internal id, 104, is the highest.
      sKeys.put(NPStringFog.decode(""), com.alnonia.module_member.R.layout.view_user_home_history_head);
    }

    /**
     * Private constructor: like InnerBrLookup, this class holds only a static table and is never
     * instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
