package com.renvirix;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host is a phone with Google Play services: their availability check answers as theirs does
 * on such a phone (Robolectric's device has no Play services app to check).
 */
@Implements(GoogleApiAvailabilityLight.class)
public class PlayServicesOnDevice {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
