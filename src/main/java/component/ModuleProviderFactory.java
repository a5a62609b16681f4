/*
 * Supplies a ConfigCache by creating a new ConfigCacheImpl on every get(), checked non-null;
 * AppComponent wraps it in DoubleCheck so one instance is shared.
 */
package component;

import cache.ConfigCache;
import cache.ConfigCacheImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Factory<ConfigCache> {
  public final AppModule module;

  public ModuleProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigCache get() {
    return Preconditions.checkNotNullFromProvides(new ConfigCacheImpl());
  }
}
