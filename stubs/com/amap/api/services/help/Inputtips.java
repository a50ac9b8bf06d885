// Stand-in for AMap's Inputtips: name/address suggestions from the stand-in place list, answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Places.post(() -> {
            String k = query.keyword == null ? "" : query.keyword.trim();
            List<Tip> tips = new ArrayList<>();
            int inCity = 0;
            for (Places.Place p : Places.all()) {
                if (k.isEmpty() || !(p.name + p.fullAddress()).contains(k)) continue;
                boolean in = Places.inCity(p, query.city);
                if (!in && query.cityLimit) continue;
                Tip t = new Tip();
                t.setName(p.name);
                t.setAddress(p.address);
                t.setDistrict(p.region());
                t.setPostion(new LatLonPoint(p.lat, p.lng));
                t.setID(p.id);
                t.setTypeCode(p.typeCode);
                tips.add(in ? inCity++ : tips.size(), t);
            }
            // Only a blank keyword gives an error code in this stub; the real service also reports
            // network and key failures.
            if (listener != null) listener.onGetInputtips(tips.size() > 10 ? tips.subList(0, 10) : tips,
                    k.isEmpty() ? 1901 : AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
