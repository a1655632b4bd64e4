package com.brilanix.shy.blockchain.view.wight.wheel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Region;
import com.brilanix.shy.blockchain.http.JsonUtil;
import com.brilanix.shy.blockchain.pay.RegionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks a province, then a city, then a district from the bundled
 * assets/region.json (a province → city → district tree). The three labels on top show the
 * choice so far, "请选择" marking a level not chosen. Picking a district reports all three levels
 * and closes the sheet.
 */
public class RegionListDialog extends DialogFragment implements RegionListener {

    private static final String REGION_ASSET = "region.json";
    private static final String UNSET = "请选择";
    private static final String ARG_PROVINCE = "province";
    private static final String ARG_CITY = "city";
    private static final String ARG_REGION = "region";

    private TextView mTvProvince;
    private TextView mTvCity;
    private TextView mTvRegion;
    private ListView mLvRegion;

    private Region province;
    private Region city;
    /**
     * The regions the list shows now: provinces, the chosen province's cities or the chosen city's
     * districts.
     */
    private List<Region> shown;
    /**
     * Level of the shown list: 0 provinces, 1 cities, 2 districts.
     */
    private int level;
    private RegionSelectListener listener;

    public interface RegionSelectListener {
        void onRegionSelected(Region province, Region city, Region town);
    }

    /**
     * A sheet that opens on the current choice: the labels show the three names ("请选择" for a
     * level not chosen) and the province list marks the given province. Picking starts again at
     * the provinces.
     */
    public static RegionListDialog newInstance(String province, String city, String region) {
        Bundle args = new Bundle();
        args.putString(ARG_PROVINCE, province);
        args.putString(ARG_CITY, city);
        args.putString(ARG_REGION, region);
        RegionListDialog dialog = new RegionListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRegionSelectListener(RegionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyleBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_region_list, container, false);
        mTvProvince = contentView.findViewById(R.id.tv_province);
        mTvCity = contentView.findViewById(R.id.tv_city);
        mTvRegion = contentView.findViewById(R.id.tv_region);
        mLvRegion = contentView.findViewById(R.id.lv_region);

        mTvProvince.setText(getArguments().getString(ARG_PROVINCE));
        mTvCity.setText(getArguments().getString(ARG_CITY));
        mTvRegion.setText(getArguments().getString(ARG_REGION));
        mLvRegion.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRegionClicked(shown.get(position));
            }
        });
        loadRegions(getContext().getApplicationContext(), this);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Reads and parses the region asset off the main thread and hands the province list and the
     * raw JSON to the listener on the main thread. A missing or unreadable asset gives null.
     */
    private static void loadRegions(final Context context, final RegionListener regionListener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String data = null;
                List<Region> regions = null;
                try {
                    data = readAsset(context, REGION_ASSET);
                    Type type = new TypeToken<List<Region>>() {
                    }.getType();
                    regions = JsonUtil.fromJson(data, type);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
                final String loadedData = data;
                final List<Region> loadedRegions = regions;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        regionListener.onRegionsLoaded(loadedRegions, loadedData);
                    }
                });
            }
        }.start();
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Lists the provinces and marks the given one. Ignored once the sheet is gone.
     */
    @Override
    public void onRegionsLoaded(List<Region> provinces, String data) {
        if (provinces == null || !isAdded()) {
            return;
        }
        show(provinces);
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(getArguments().getString(ARG_PROVINCE))) {
                mLvRegion.setItemChecked(i, true);
                mLvRegion.setSelection(i);
            }
        }
    }

    private void onRegionClicked(Region region) {
        if (level == 0) {
            province = region;
            mTvProvince.setText(region.getName());
            mTvCity.setText(UNSET);
            mTvRegion.setText(UNSET);
            showCities();
        } else if (level == 1) {
            city = region;
            mTvCity.setText(region.getName());
            mTvRegion.setText(UNSET);
            showRegions();
        } else {
            mTvRegion.setText(region.getName());
            if (listener != null) {
                listener.onRegionSelected(province, city, region);
            }
            dismiss();
        }
    }

    private void showCities() {
        level = 1;
        show(province.getChildren());
    }

    private void showRegions() {
        level = 2;
        show(city.getChildren());
    }

    /**
     * Lists the given regions, none marked.
     */
    private void show(List<Region> regions) {
        shown = regions;
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.getName());
        }
        mLvRegion.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
    }
}
