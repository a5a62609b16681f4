package view

import wiring.Service

/** Holds the live survey service. */
class ViewProvider(val service: Service)
