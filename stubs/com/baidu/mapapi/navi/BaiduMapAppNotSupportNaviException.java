/* Stand-in for the Baidu Map SDK's BaiduMapAppNotSupportNaviException (not served by any
 * registry): thrown when no Baidu Map app can take a navigation request. */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
