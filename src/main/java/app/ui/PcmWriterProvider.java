/*
 * Factory that AudioRecorder registers for its sink; every create call returns a new PcmWriter.
 */
package app.ui;

final class PcmWriterProvider implements ComponentFactory
{
	private AudioRecorder recorder;
	
	@Override
	public final Session create()
	{
		return new PcmWriter();
	}

	PcmWriterProvider(AudioRecorder recorder)
	{
		super();
		this.recorder = recorder;
	}
}
