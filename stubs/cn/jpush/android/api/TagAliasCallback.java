/* Stand-in for JPush's TagAliasCallback (not served by any registry): told the result of an alias
 * or tag request; implemented by the app's util.AliasResultCallback and util.TagResultCallback. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
