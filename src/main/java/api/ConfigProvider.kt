package api

import logging.Logger

/** Holds the configuration service and the logger. */
class ConfigProvider(val service: ConfigService, val logger: Logger) {
  /**
   * Declares no endpoints; AppModule still creates it through Retrofit.
   */
  interface ConfigService
}
