package api

import logging.Logger

/** Holds the mapper service and the logger. */
class MapperProvider(val service: MapperService, val logger: Logger) {
  /**
   * Declares no endpoints; AppModule still creates it through Retrofit.
   */
  interface MapperService
}
