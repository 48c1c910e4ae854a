/*
 * Overrides both hooks of ResultDialogBase, each calling the Handler method of the same name with
 * the same arguments.
 */
package app.ui;

public class ResultDialog extends ResultDialogBase
{
	@Override
	protected void handleResult(ResultData res, int i)
	{
		((Handler) null).handleResult(res, i);
	}

	@Override
	protected void onResultCleared()
	{
		((Handler) null).onResultCleared();
	}
}
