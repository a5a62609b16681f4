package cache

/** The SDK's configuration cache. */
interface ConfigCache
