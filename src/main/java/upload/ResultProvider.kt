package upload

/** Result side of the upload. */
interface ResultProvider
