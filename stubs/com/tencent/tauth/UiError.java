/* Stand-in for the Tencent QQ SDK's UiError (not served by any registry): the error an
 * IUiListener receives. The stand-ins never report one. */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
