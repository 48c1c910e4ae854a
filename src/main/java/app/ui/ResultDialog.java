package app.ui;

public class ResultDialog extends ResultDialogBase
{
	@Override
	protected void handleResult(ResultData res, int i)
	{
		((ResultHandler) null).handleResult(res, i);
	}

	@Override
	protected void onResultCleared()
	{
		((ResultHandler) null).onResultCleared();
	}
}
