// Stand-in for AdMob's initialization status (not served here): a map of adapter statuses.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
