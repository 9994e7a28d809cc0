/*
 * Turns a reset status and a terms map into error text: the status ordinal picks a case in
 * StatusMapping, cases 1 to 3 each name a terms key, and any other case returns an empty string.
 */
package com.beltezo.app.presentation.account.login;

import app.auth.state.ResetStatus;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a reset status to its error text from the language terms map.
 */
public final class PasswordErrorMapper extends Lambda implements Function2 {
  public static final PasswordErrorMapper INSTANCE = new PasswordErrorMapper();

  @Override
  public Object invoke(Object statusValue, Object termsValue) {
    ResetStatus status = (ResetStatus) statusValue;
    Map termMap = (Map) termsValue;
    int caseIndex;
    // A null status gets case -1 and so returns an empty string without indexing the table.
    if (status == null) {
      caseIndex = -1;
    } else {
      caseIndex = StatusMapping.ORDINAL_TO_CASE[status.ordinal()];
    }
    String key;
    if (caseIndex != 1) {
      if (caseIndex != 2) {
        if (caseIndex != 3) {
          return "";
        }
        key = "ErrorGeneric";
      } else {
        key = "PasswordNotMeetRequirements";
      }
    } else {
      key = "PasswordsNotMatch";
    }
    // Map.get returns null for a missing key, so the result can be null rather than empty.
    return (String) termMap.get(key);
  }

  public PasswordErrorMapper() {
    super(2);
  }

  /** Maps status ordinals to switch cases; 0 means no error text. */
  public static final class StatusMapping {
    public static final int[] ORDINAL_TO_CASE;

    static {
      ResetStatus.values();
      int[] cases = new int[5];
      // Ordinals 0 and 1 keep the default 0; e.g. ordinal 3 gives case 2 and the key
      // PasswordNotMeetRequirements.
      cases[2] = 1;
      cases[3] = 2;
      cases[4] = 3;
      ORDINAL_TO_CASE = cases;
    }
  }
}
