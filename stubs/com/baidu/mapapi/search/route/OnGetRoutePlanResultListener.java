/* Stand-in for the Baidu Map SDK's OnGetRoutePlanResultListener (not served by any registry):
 * receives RoutePlanSearch answers. The biking callback has an empty default because one of the
 * app's implementations leaves it out while another overrides it. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
