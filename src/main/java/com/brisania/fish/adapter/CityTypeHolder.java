/*
 * Holds the views of one city-group row and fills them from the adapter's list: a group name, a
 * first line of three city slots and a second line of three more. bind hides the slots first, then
 * shows one slot per city in list order and gives it a listener that returns that city to
 * CityListActivity. Cities after the sixth are not shown.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.SpecialCityType;

import java.util.List;

class CityTypeHolder {
    /**
     * Back-reference used to read types and, through the listeners, to reach the activity context.
     */
    final CityTypeAdapter adapter;
    private TextView type_name_view;

    private LinearLayout row1;
    private TextView one_view;
    private TextView two_view;
    private TextView three_view;
    private LinearLayout row2;
    private TextView four_view;
    private TextView five_view;
    private TextView six_view;

    CityTypeHolder(CityTypeAdapter adapter, View view) {
        this.adapter = adapter;

        type_name_view = (TextView) view.findViewById(R.id.type_name);
        row1 = (LinearLayout) view.findViewById(R.id.cityline1);
        one_view = (TextView) view.findViewById(R.id.city_one);
        two_view = (TextView) view.findViewById(R.id.city_two);
        three_view = (TextView) view.findViewById(R.id.city_three);
        row2 = (LinearLayout) view.findViewById(R.id.cityline2);
        four_view = (TextView) view.findViewById(R.id.city_four);
        five_view = (TextView) view.findViewById(R.id.city_five);
        six_view = (TextView) view.findViewById(R.id.city_six);
    }

    /**
     * Slots go INVISIBLE so the first line keeps its width, while the second line goes GONE and
     * takes no space until a fourth city exists. The first line itself is never hidden here.
     */
    private void hideCityViews() {
        one_view.setVisibility(View.INVISIBLE);
        two_view.setVisibility(View.INVISIBLE);
        three_view.setVisibility(View.INVISIBLE);
        row2.setVisibility(View.GONE);
        four_view.setVisibility(View.INVISIBLE);
        five_view.setVisibility(View.INVISIBLE);
        six_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Example: a group with four cities shows slots one to three, makes the second line visible at
     * index 3, shows slot four and leaves slots five and six invisible.
     */
    final void bind(int pos) {
        // Needed for reused rows, where slots shown for a previous group would otherwise stay
        // visible.
        hideCityViews();

        SpecialCityType type = adapter.types.get(pos);
        List<City> cities = type.getCities();
        type_name_view.setText(type.getTypeName());

        // The index picks the slot, and each case replaces that slot's click listener so it points
        // at the current city.
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            switch (i) {
                case 0: {
                    one_view.setVisibility(View.VISIBLE);
                    one_view.setText(city.getRegionName());
                    one_view.setOnClickListener(new CityClickListenerFirst(this, city));
                    break;
                }

                case 1: {
                    two_view.setVisibility(View.VISIBLE);
                    two_view.setText(city.getRegionName());
                    two_view.setOnClickListener(new CityClickListenerSecond(this, city));
                    break;
                }

                case 2: {
                    three_view.setVisibility(View.VISIBLE);
                    three_view.setText(city.getRegionName());
                    three_view.setOnClickListener(new CityClickListenerThird(this, city));
                    break;
                }

                case 3: {
                    // The second line appears only once a fourth city is present.
                    row2.setVisibility(View.VISIBLE);
                    four_view.setVisibility(View.VISIBLE);
                    four_view.setText(city.getRegionName());
                    four_view.setOnClickListener(new CityClickListenerFourth(this, city));
                    break;
                }

                case 4: {
                    five_view.setVisibility(View.VISIBLE);
                    five_view.setText(city.getRegionName());
                    five_view.setOnClickListener(new CityClickListenerFifth(this, city));
                    break;
                }

                case 5: {
                    six_view.setVisibility(View.VISIBLE);
                    six_view.setText(city.getRegionName());
                    six_view.setOnClickListener(new CityClickListenerSixth(this, city));
                    break;
                }

                // Index 6 and above have no slot, so those cities are skipped.
                default: {
                    break;
                }
            }
        }
    }
}
