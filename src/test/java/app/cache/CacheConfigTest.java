/*
 * Checks each field of the shared CacheConfig.DEFAULT instance against a fixed expected value, one
 * accessor per assertion.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The AutoValue-built default cache configuration.
 */
public class CacheConfigTest {

    @Test
    public void defaultHoldsTheValuesOfItsStaticBlock() {
        CacheConfig config = CacheConfig.DEFAULT;
        // 10_485_760 is 10 × 1024 × 1024 bytes.
        assertEquals(10_485_760L, config.maxSizeBytes());
        assertEquals(200, config.maxEntries());
        assertEquals(10_000, config.timeoutMillis());
        // 604_800_000 ms is 7 × 24 × 3600 × 1000, seven days.
        assertEquals(604_800_000L, config.maxAgeMillis());
        assertEquals(81_920, config.bufferSize());
    }
}
