package app;

/** Handles the server updates it knows and returns null for the others. */
public interface UpdateHandler {
    Outcome<UpdateAck> handle(Update update);
}
