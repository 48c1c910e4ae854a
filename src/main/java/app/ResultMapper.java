package app;

/** Maps the result of a request to what its caller wants. */
public interface ResultMapper {
    Object apply(Object result);
}
