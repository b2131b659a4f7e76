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

  /**
   * Registers an alias with JPush. Empty and badly formatted values are rejected with a toast
   * before any call is made.
   */
  public static void setAlias(Context paramContext, String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      Toast.makeText(paramContext, "Alias不能为空", 0).show();
      return;
    }
    if (!isValidTag(paramString))
    {
      Toast.makeText(paramContext, "格式不对", 0).show();
      return;
    }
    JPushInterface.setAliasAndTags(paramContext, paramString, null, aliasCallback);
  }

  public static void setTags(Context paramContext, String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      // Tags are comma-separated. A single invalid entry rejects the whole set. The LinkedHashSet
      // drops duplicates and keeps the input order.
      String[] tag = paramString.split(",");
      Set<String> tagSet = new LinkedHashSet<String>();
      for (String sTagItme : tag) {  
          if (!isValidTag(sTagItme))  
          {  
              Toast.makeText(paramContext, "格式不对", Toast.LENGTH_SHORT).show();  
              return;  
          }  
          tagSet.add(sTagItme);  
      }
      // Passing null for the alias sets only the tags.
      JPushInterface.setAliasAndTags(paramContext, null, tagSet, tagCallback);
      return;
    }
    Toast.makeText(paramContext, "TAG不能为空", 0).show();
  }

  public static boolean isValidTag(String paramString)
  {
    // Allows CJK ideographs, digits, Latin letters, underscore and hyphen. The {0,} quantifier
    // means the empty string also matches.
    return Pattern.compile("^[一-龥0-9a-zA-Z_-]{0,}$").matcher(paramString).matches();
  }

}
