package store

import java.util.concurrent.ScheduledExecutorService
import repositories.TargetingRepository
import visitor.CommandHandler

/** Holds the executor, two command handlers and the targeting state for the presenter. */
class StateStore(
  val executor: ScheduledExecutorService,
  val handler: CommandHandler,
  val handler2: CommandHandler,
  val targetingRepository: TargetingRepository,
)
