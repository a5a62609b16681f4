/*
 * ConfigCache declares no members, so this implementation holds nothing.
 */
package cache

class ConfigCacheImpl : ConfigCache
