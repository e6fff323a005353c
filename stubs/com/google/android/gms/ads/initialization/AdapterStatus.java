// Stand-in for AdMob's mediation adapter status (not served here); no adapter exists here.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
