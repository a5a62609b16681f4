package commands

/** Marker for everything the command queue processor runs. */
interface Command
