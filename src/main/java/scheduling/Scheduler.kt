package scheduling

/** Scheduling slot of the survey manager. */
class Scheduler
