package bindings;

/** Ids of the data-binding variables (the BR of the binding classes). */
public class BindingIds {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int anchorData = 2;
  public static final int balance = 3;
  public static final int bankInfoAdapter = 4;
  public static final int bean = 5;
  public static final int canBet = 6;
  public static final int click = 7;
  public static final int contactState = 8;
  public static final int currency = 9;
  public static final int data = 10;
  public static final int fragment = 11;
  public static final int gift = 12;
  public static final int headUrl = 13;
  public static final int itemAnimator = 14;
  public static final int itemClickListener = 15;
  public static final int language = 16;
  public static final int memberAdapter = 17;
  public static final int myBankActivity = 18;
  public static final int name = 19;
  public static final int playing = 20;
  public static final int popup = 21;
  public static final int region = 22;
  public static final int roomData = 23;
  public static final int showLanguage = 24;
  public static final int time = 25;
  public static final int userInfo = 26;
  public static final int title = 27;
}
