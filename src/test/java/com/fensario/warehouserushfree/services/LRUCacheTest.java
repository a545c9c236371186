/*
 * Checks that a cache capped at two entries evicts the least recently used entry on each add past
 * capacity and reports every eviction to its listener.
 */
package com.fensario.warehouserushfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LRUCacheTest {
    @Test
    public void addPastCapacityEvictsTheLeastRecentlyUsedAndTellsTheListener() {
        final List<String> evicted = new ArrayList<String>();
        LRUCache<String, Integer> cache = new LRUCache<String, Integer>(2);
        cache.setEntryRemovedListener(new LRUCache.CacheEntryRemovedListener<String, Integer>() {
            @Override
            public void notifyEntryRemoved(String key, Integer value) {
                evicted.add(key + "=" + value);
            }
        });
        cache.add("a", 1);
        cache.add("b", 2);
        // The get makes "a" the most recently used, so "b" goes first.
        assertEquals(Integer.valueOf(1), cache.get("a"));
        cache.add("c", 3);
        assertNull(cache.get("b"));
        // The order is now a then c, as the miss on b moves nothing, so adding d evicts a.
        cache.add("d", 4);
        assertNull(cache.get("a"));

        assertEquals(List.of("b=2", "a=1"), evicted);
        // Only c and d remain, listed in the order they were added.
        assertEquals(List.of(3, 4), new ArrayList<Integer>(cache.retrieveAll()));
    }
}
