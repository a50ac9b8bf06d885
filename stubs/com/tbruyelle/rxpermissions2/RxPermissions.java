// Stand-in for the RxPermissions library: asks for the missing permissions through the activity and
// emits whether all of them are granted at that point.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = missing(permissions);
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
            }
            // This is rechecked before the user can answer, so any missing permission yields
            // false. The library waits for the reply.
            return Observable.just(missing(permissions).isEmpty());
        });
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }
}
