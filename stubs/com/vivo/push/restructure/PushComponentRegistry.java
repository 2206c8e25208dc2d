// Replacement for the push SDK's component registry (the SDK is not served by any registry): the
// enabled features, all on unless changed, and the activities kept out of the guide.
package com.vivo.push.restructure;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class PushComponentRegistry {
    private static final PushComponentRegistry INSTANCE = new PushComponentRegistry();
    private final FeatureConfig featureConfig = new FeatureConfig();
    private final ActivityFilter activityFilter = new ActivityFilter();

    public static PushComponentRegistry getInstance() {
        return INSTANCE;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public ActivityFilter getActivityFilter() {
        return activityFilter;
    }

    public static class FeatureConfig {
        private long enabled = -1L;

        public synchronized boolean isEnabled(long flag) {
            return (enabled & flag) == flag;
        }

        public synchronized void setEnabled(long flag, boolean on) {
            enabled = on ? enabled | flag : enabled & ~flag;
        }
    }

    public static class ActivityFilter {
        private final Set<Class<?>> filtered = new HashSet<>();

        public synchronized boolean isFiltered(Activity activity) {
            return filtered.contains(activity.getClass());
        }

        public synchronized void add(Class<? extends Activity> activityClass) {
            filtered.add(activityClass);
        }

        public synchronized void remove(Class<? extends Activity> activityClass) {
            filtered.remove(activityClass);
        }
    }
}
