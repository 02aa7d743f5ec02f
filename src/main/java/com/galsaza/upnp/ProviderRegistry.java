package com.galsaza.upnp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

/**
 * Singleton that manages the collection of {@link PlayQueueManager}
 * instances, each kept under its device key.
 */
public final class ProviderRegistry {

    private static ProviderRegistry INSTANCE = new ProviderRegistry();

    /**
     * Insertion-ordered, so clearAll stops providers in the order they were registered.
     */
    LinkedHashMap<String, PlayQueueManager> providers =
            new LinkedHashMap<String, PlayQueueManager>();

    /** Private constructor to enforce singleton. */
    private ProviderRegistry() {}

    /** Returns the shared registry instance. */
    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a provider to the registry and starts its background tasks.
     *
     * @param key      the device key
     * @param provider the queue manager for this device
     */
    public final synchronized void register(String key, PlayQueueManager provider) {
        // A duplicate key is ignored: the first provider stays and no second set of tasks is
        // scheduled.
        if (!providers.containsKey(key)) {
            providers.put(key, provider);
            // An existing timer is reused, so the tasks are added alongside anything it already
            // runs.
            if (provider.pollTimer == null) {
                provider.pollTimer = new Timer();
            }
            // Starts at once, then queries the queue every 5 seconds.
            provider.pollTimer.scheduleAtFixedRate(
                    new ProviderWatchdogTask(provider), 0L, 5000L);
            if (provider.retryTimer == null) {
                provider.retryTimer = new Timer();
            }
            // Starts at once, then ticks every second.
            provider.retryTimer.scheduleAtFixedRate(
                    new PlaybackProgressTask(provider), 0L, 1000L);
        }
    }

    /**
     * Removes the provider associated with the given key and stops its
     * background tasks.
     *
     * @param key the device key
     */
    public final synchronized void unregister(String key) {
        if (providers.containsKey(key)) {
            PlayQueueManager provider = providers.remove(key);
            if (provider != null) {
                provider.stopPolling();
            }
        }
    }

    /**
     * Returns the provider for the given device key, or null.
     *
     * @param key the device key
     */
    public final synchronized PlayQueueManager getProvider(String key) {
        return providers.get(key);
    }

    /**
     * Removes and stops all providers in the registry.
     */
    public final synchronized void clearAll() {
        // Every provider is stopped before the map is emptied, so no timers are left running
        // without an entry.
        Iterator<PlayQueueManager> iter = providers.values().iterator();
        while (iter.hasNext()) {
            iter.next().stopPolling();
        }
        providers.clear();
    }
}
