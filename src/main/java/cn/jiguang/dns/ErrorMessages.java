/*
 * Fills a NameTable with texts for error codes 0 to 3, with 3 as its maximum value and numeric
 * text allowed. getMessage returns the table text for a code. The names and details arrays are
 * filled for the same four codes, and details[3] reuses names[3].
 */
package cn.jiguang.dns;

import obfuse.NPStringFog;

public final class ErrorMessages {
  private static NameTable table = new NameTable(NPStringFog.decode(""), 3);
  private static String[] names = new String[4];
  private static String[] details = new String[4];

  static {
    table.setMaxValue(3);
    table.setNumericAllowed(true);

    table.add(0, NPStringFog.decode(""));
    table.add(1, NPStringFog.decode(""));
    table.add(2, NPStringFog.decode(""));
    table.add(3, NPStringFog.decode(""));

    names[0] = NPStringFog.decode("");
    names[1] = NPStringFog.decode("");
    names[2] = NPStringFog.decode("");
    names[3] = NPStringFog.decode("");

    details[0] = NPStringFog.decode("");
    details[1] = NPStringFog.decode("");
    details[2] = NPStringFog.decode("");
    details[3] = names[3];
  }

  public static String getMessage(int errorCode) {
    return table.getText(errorCode);
  }
}
