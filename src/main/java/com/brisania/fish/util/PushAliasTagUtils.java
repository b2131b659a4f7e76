/*
 * Validates an alias or a comma-separated tag list and passes it to JPushInterface.setAliasAndTags
 * with one of two shared callbacks that log the result. Invalid or empty input shows a toast and
 * makes no push call.
 */
package com.brisania.fish.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class PushAliasTagUtils
{
  private static final TagAliasCallback aliasCallback;
  private static final TagAliasCallback tagCallback;

  static
  {
    aliasCallback = new AliasResultCallback();
    tagCallback = new TagResultCallback();
  }

  public static void setAlias(Context context, String alias)
  {
    if (TextUtils.isEmpty(alias))
    {
      Toast.makeText(context, "Alias不能为空", 0).show();
      return;
    }
    if (!isValidTag(alias))
    {
      Toast.makeText(context, "格式不对", 0).show();
      return;
    }
    JPushInterface.setAliasAndTags(context, alias, null, aliasCallback);
  }

  public static void setTags(Context context, String tags)
  {
    if (!TextUtils.isEmpty(tags))
    {
      // Any invalid tag aborts before the call. The LinkedHashSet keeps input order and drops
      // repeats, so "a,b,a" sends {a, b}.
      String[] tag = tags.split(",");
      Set<String> tagSet = new LinkedHashSet<String>();
      for (String sTagItme : tag) {  
          if (!isValidTag(sTagItme))  
          {  
              Toast.makeText(context, "格式不对", Toast.LENGTH_SHORT).show();  
              return;  
          }  
          tagSet.add(sTagItme);  
      }
      JPushInterface.setAliasAndTags(context, null, tagSet, tagCallback);
      return;
    }
    Toast.makeText(context, "TAG不能为空", 0).show();
  }

  public static boolean isValidTag(String tag)
  {
    // Allows CJK ideographs from the range shown, digits, ASCII letters, underscore and hyphen.
    // The pattern is compiled on every call.
    return Pattern.compile("^[一-龥0-9a-zA-Z_-]{0,}$").matcher(tag).matches();
  }

}
