/*
 * Logs the result code the push library reports after an alias request: 0 as success, and any code
 * other than 6002 as an error.
 */
package com.brisania.fish.util;

import cn.jpush.android.api.TagAliasCallback;

import com.brisania.fish.log.LogUtil;

import java.util.Set;

final class AliasResultCallback
  implements TagAliasCallback
{
  public void gotResult(int errorCode, String alias, Set<String> tags)
  {
    switch (errorCode)
    {
    default:
      LogUtil.error("JPush", "Failed with errorCode = " + errorCode);
      return;
    case 0:
      LogUtil.debug("JPush", "Set alias success");
      return;
    // 6002 breaks out of the switch and reaches the timeout message below.
    case 6002:
    }
    LogUtil.debug("JPush", "Failed to set alias due to timeout. Try again after 60s.");
  }
}
