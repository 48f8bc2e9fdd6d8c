package app.delivery;

/** How urgently a context's events are sent. */
public enum DeliveryPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
