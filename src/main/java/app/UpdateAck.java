package app;

/** Acknowledgement of a handled update. */
public final class UpdateAck {
}
