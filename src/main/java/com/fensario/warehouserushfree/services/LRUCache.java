package com.fensario.warehouserushfree.services;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of fixed capacity. Adding past the capacity removes the least recently used entry and
 * tells the listener about it.
 */
public class LRUCache<K, V> {

    public interface CacheEntryRemovedListener<K, V> {
        void notifyEntryRemoved(K key, V value);
    }

    private final Map<K, V> cache;
    private CacheEntryRemovedListener<K, V> entryRemovedListener;

    public LRUCache(final int capacity) {
        // Access order: a get() makes the entry the most recently used.
        cache = new LinkedHashMap<K, V>(capacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                if (size() <= capacity) {
                    return false;
                }
                entryRemovedListener.notifyEntryRemoved(eldest.getKey(), eldest.getValue());
                return true;
            }
        };
    }

    public void setEntryRemovedListener(CacheEntryRemovedListener<K, V> entryRemovedListener) {
        this.entryRemovedListener = entryRemovedListener;
    }

    public void add(K key, V value) {
        cache.put(key, value);
    }

    public V get(K key) {
        return cache.get(key);
    }

    public Collection<V> retrieveAll() {
        return cache.values();
    }
}
