package app.ui;

final class PcmWriterProvider implements PlayerProvider
{
	private AudioRecorder recorder;
	
	@Override
	public final Player create()
	{
		return new PcmWriter();
	}

	PcmWriterProvider(AudioRecorder recorder)
	{
		super();
		this.recorder = recorder;
	}
}
