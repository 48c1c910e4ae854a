package app.ui;

/**
 * Response callback typed to the RPC's TupleMessage result, passed to RequestChannel.send.
 */
public interface ResultHandler<T extends ResponseBase> {

    /**
     * This method handles the remote method return values.
     *
     * @param response the remote call return values
     */
    void onSuccess(T response);

    /**
     * This method handles service errors and failures.
     *
     * @param exception the exception value
     */
    void onError(ServiceException exception);
}
