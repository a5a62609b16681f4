package upload

import api.ConfigProvider
import api.IdProvider
import device.DeviceConfigurationRepository
import retrofit2.Retrofit

/** Holds what the result side needs. */
class ResultProviderImpl(
  val configProvider: ConfigProvider,
  val idProvider: IdProvider,
  val retrofit: Retrofit,
  val deviceConfigurationRepository: DeviceConfigurationRepository,
) : ResultProvider
