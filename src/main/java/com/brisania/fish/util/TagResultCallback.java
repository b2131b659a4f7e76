/*
 * Logs the result code the push library reports after a tag request: 0 as success, and any code
 * other than 6002 as an error.
 */
package com.brisania.fish.util;

import cn.jpush.android.api.TagAliasCallback;

import com.brisania.fish.log.LogUtil;

import java.util.Set;

final class TagResultCallback
  implements TagAliasCallback
{
  public void gotResult(int code, String alias, Set<String> tags)
  {
    switch (code)
    {
    default:
      LogUtil.error("JPush", "Failed with errorCode = " + code);
      return;
    case 0:
      LogUtil.debug("JPush", "Set tag success");
      return;
    // 6002 leaves the switch and reaches the timeout log.
    case 6002:
    }
    LogUtil.debug("JPush", "Failed to set tags due to timeout. Try again after 60s.");
  }
}
