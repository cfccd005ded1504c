/*
 * Builds a two-column province and city chooser from a text asset read once in the constructor.
 * The file fills two parallel lists, so index i of provinces and of cities describes the same
 * province. The province wheel's value is that index, and every province change reloads the city
 * wheel from it.
 */
package com.synolor.pinyin.utils.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A province wheel and a city wheel that holds the selected province's cities. Both come from
 * assets/area.txt: one province a line, its name then its cities, split by spaces.
 */
public class WheelAreaPicker extends LinearLayout {
    private final List<String> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: entry i holds the cities of province i, without the province name.
     */
    private final List<String[]> cities = new ArrayList<>();
    private final NumberPicker provinceWheel, cityWheel;

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("area.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, the line "A B C" gives province A with cities B and C. Each line
                // needs at least one city, because showCities sets the city wheel's maximum to the
                // city count minus one.
                String[] names = line.trim().split(" ");
                provinces.add(names[0]);
                cities.add(Arrays.copyOfRange(names, 1, names.length));
            }
        } catch (IOException e) {
            // The picker cannot be built without its rows, so construction fails.
            throw new IllegalStateException(e);
        }
        provinceWheel = new NumberPicker(context);
        provinceWheel.setMinValue(0);
        provinceWheel.setMaxValue(provinces.size() - 1);
        provinceWheel.setDisplayedValues(provinces.toArray(new String[0]));
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> showCities());
        cityWheel = new NumberPicker(context);
        showCities();
        addView(provinceWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showCities() {
        String[] names = cities.get(provinceWheel.getValue());
        // Clearing the old names before the range changes keeps the wheel from pairing the new
        // range with the previous province's shorter array.
        cityWheel.setDisplayedValues(null);
        // A new province always opens on its first city.
        cityWheel.setValue(0);
        cityWheel.setMaxValue(names.length - 1);
        cityWheel.setDisplayedValues(names);
    }

    public String getProvince() {
        return provinces.get(provinceWheel.getValue());
    }

    public String getCity() {
        return cities.get(provinceWheel.getValue())[cityWheel.getValue()];
    }
}
