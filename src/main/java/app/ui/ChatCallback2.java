/*
 * Callback that receives either a success JSON string or a failure code.
 */
package app.ui;

public interface ChatCallback2 {

	public void onSuccess(String the_returned_stickers_json);

	public void onFailure(String errorCode);

}
