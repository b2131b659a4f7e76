/*
 * Takes a reverse-geocode result for the add-position screen. On success it stores the city and
 * writes the address into the address field. It then gives the location view new text, the top-bar
 * blue colour and a blue location icon.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import com.brisania.fish.R;

class ReverseGeocodeListener implements OnGetGeoCoderResultListener {
    final BrisaniaAddPositionActivity activity;

    ReverseGeocodeListener(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {}

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result changes nothing, so the previous address and city stay.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            this.activity.city = result.getAddressDetail().city;
            String address = "";
            address = address + result.getAddress();
            this.activity.addressEdit.setText(address);
            this.activity.locationView.setText("重新选择位置");
            this.activity.locationView.setTextColor(this.activity.getResources().getColor(R.color.top_bar_blue));
            this.activity.locationView.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.ic_location_blue), null, null, null);
        }
    }
}
