package app.cache;

import com.google.auto.value.AutoValue;

/**
 * Cache configuration parameters
 */
@AutoValue
abstract class CacheConfig {

  /**
   * Default cache configuration values
   */
  static final CacheConfig DEFAULT;

  static {
    // defaultConfig returns an empty builder, so every property below must be set or AutoValue's
    // build() throws IllegalStateException.
    CacheConfigBuilder builder = CacheConfig.defaultConfig();
    // 10 * 1024 * 1024 = 10,485,760 bytes.
    builder.setMaxSizeBytes(10 * 1024 * 1024); // 10 MiB
    builder.setMaxEntries(200);
    builder.setTimeoutMillis(10 * 1000); // 10 seconds
    // Computed in int as 604,800,000 ms, which is below Integer.MAX_VALUE, then widened to long.
    builder.setMaxAgeMillis(7 * 24 * 60 * 60 * 1000); // 1 week
    // 80 * 1024 = 81,920 bytes.
    builder.setBufferSize(80 * 1024); //80 kb
    DEFAULT = builder.build();
  }

  static CacheConfigBuilder defaultConfig() {
    return new AutoValue_CacheConfig.Builder();
  }

  /**
   * The maximum size in bytes for data stored in cache
   */
  abstract long maxSizeBytes();

  /**
   * The maximum number of entries in cache
   */
  abstract int maxEntries();

  /**
   * Timeout in milliseconds
   */
  abstract int timeoutMillis();

  /**
   * Max age of data in milliseconds
   */
  abstract long maxAgeMillis();

  /**
   * Size of the data buffer
   */
  abstract int bufferSize();

  @AutoValue.Builder
  abstract static class CacheConfigBuilder {

    abstract CacheConfigBuilder setMaxSizeBytes(long maxSizeBytes);

    abstract CacheConfigBuilder setMaxEntries(int maxEntries);

    /**
     * @param timeoutMillis Timeout in milliseconds
     * @return builder
     */
    abstract CacheConfigBuilder setTimeoutMillis(int timeoutMillis);

    /**
     * @param maxAgeMillis Max age of data in milliseconds
     * @return builder
     */
    abstract CacheConfigBuilder setMaxAgeMillis(long maxAgeMillis);

    /**
     * @param bufferSize size of data in memory buffer
     * @return builder
     */
    abstract CacheConfigBuilder setBufferSize(int bufferSize);

    abstract CacheConfig build();
  }
}
