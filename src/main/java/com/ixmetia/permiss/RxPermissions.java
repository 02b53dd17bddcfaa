/*
 * Wraps the activity-result permission request in an rx Observable that emits one Boolean and
 * completes. Nothing runs until subscription: each subscribe checks the permissions again, and if
 * any is missing it registers a fresh launcher under a new key and launches it for just the
 * missing ones.
 */
package com.ixmetia.permiss;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Runtime permissions as an Observable: emits true when all are granted (asking for those that are
 * not yet), false otherwise.
 */
public class RxPermissions {

    /**
     * Static counter shared by all instances so each registration key is distinct; it only grows.
     */
    private static int requests;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With nothing missing it answers true at once, without registering a launcher or
                // showing anything.
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                // A one-element list lets the callback, created before register returns, reach the
                // launcher to unregister it.
                final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
                launcher.add(activity.getActivityResultRegistry().register("RxPermissions" + requests++,
                        new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher.get(0).unregister();
                                // True only when the result map is non-empty and holds no false;
                                // an empty result map gives false.
                                subscriber.onNext(!result.isEmpty() && !result.containsValue(false));
                                subscriber.onCompleted();
                            }
                        }));
                launcher.get(0).launch(missing.toArray(new String[0]));
            }
        });
    }
}
