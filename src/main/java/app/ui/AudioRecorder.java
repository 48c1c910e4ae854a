/*
 * Records microphone audio as a Session driven by events it receives. A StartRequest opens the
 * microphone at 16 kHz mono 16-bit, builds a sink from the ComponentRegistry whose factory makes a
 * PcmWriter, sends it the output path, vibrates briefly and queues the first ReadTick to itself.
 * Each ReadTick reads one pooled buffer, forwards it as a chunk, reports elapsed time and queues
 * the next tick, so reading continues until the state leaves 1. A StopRequest or ResetRequest
 * releases the microphone, sends end-of-stream to the sink and tells the RecorderListener how the
 * recording ended.
 */
package app.ui;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.os.Vibrator;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;

public final class AudioRecorder extends Session
{
    private Context context;
    private RecorderListener listener;

    /**
     * 0 means idle and 1 means recording; ticks and stops check it, so events that arrive in the
     * wrong order do nothing.
     */
    private int state = 0;
    private AudioRecord recorder;
    private Preference sink;
    private long startTime;
    private int bufferSize;

    public AudioRecorder(Context context, RecorderListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onEvent(Object event)
    {
        if (event instanceof StartRequest)
        {
            String outPath = ((StartRequest) event).target;
            // A second start while recording returns early, so a second AudioRecord is never
            // opened over the first.
            if (this.state == 1) return;

            int sampleRate = 16000;
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            int encoding = AudioFormat.ENCODING_PCM_16BIT;
            // The minimum size is multiplied by 16 to leave room between ticks; for example, a
            // minimum of 1280 bytes gives 20480 bytes, about 640 ms at 32000 bytes per second.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding) * 16;

            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, encoding, bufferSize);
            recorder.startRecording();

            ComponentRegistry session = ComponentRegistry.getInstance();
            // The provider's create returns a new PcmWriter, so the sink is the writer that
            // receives the open, chunk and end-of-stream events below.
            PcmWriterProvider wrapper = new PcmWriterProvider(this);
            ResourceRef.AttrRes attrValue = new ResourceRef.AttrRes(null, wrapper, null);
            sink = session.create(attrValue, decode((int)0, (int)16, '\u8441').intern());

            PcmWriter.OpenEvent openEvent = new PcmWriter.OpenEvent(outPath);
            sink.send(openEvent, null);

            this.state = 1;
            // uptimeMillis does not advance during deep sleep, and every elapsed value reported to
            // the listener is measured from this point.
            startTime = SystemClock.uptimeMillis();

            Context ctx = this.context;
            // Any exception from looking up or using the vibrator is swallowed, so recording,
            // which has already started, keeps going without the feedback.
            try
            {
                Vibrator vibrator = (Vibrator) ctx.getSystemService(decode((int)16, (int)8, (char)0).intern());
                vibrator.vibrate(20L);
            } 
			catch (Exception ignored) 
            {
			}

            // This first tick starts the loop; each tick queues the next one itself.
            self().send(new ReadTick(), null);

        } 
        else if (event instanceof ReadTick)
        {
            if (this.state != 1) return;

            // If read returns more than 0, the buffer goes to the sink inside the chunk; otherwise
            // it is put back into the pool's list for its length.
            byte[] buffer = BufferPool.getInstance().takeBuffer();
            int read = recorder.read(buffer, 0, buffer.length);

            if (read > 0) 
            {
                PcmWriter.PcmChunk chunk = new PcmWriter.PcmChunk(buffer, read);
                sink.send(chunk, null);
            } 
            else 
            {
                // Nothing was read, so hand the buffer back to the pool.
                BufferPool pool = BufferPool.getInstance();
                // The pool's map is locked so other users of the pool do not see a half-made list
                // for this buffer size.
                synchronized (pool.freeBuffers)
                {
                    if (pool.freeBuffers.containsKey(buffer.length))
                    {
                        pool.freeBuffers.get(buffer.length).add(buffer);
                    }
                    else
                    {
                        AbstractCollection collection = new ArrayList<>();
                        collection.add(buffer);
                        ((AbstractMap) pool.freeBuffers).put(buffer.length, collection);
                    }
                }
            }


            // Progress is reported after every tick, including ticks that read nothing.
            long elapsed = SystemClock.uptimeMillis() - startTime;
            listener.onProgress(elapsed);

            self().send(new ReadTick(), null);

        } 
        else if (event instanceof StopRequest)
        {
            boolean cancelled = ((StopRequest) event).cancelled;
            // A stop that arrives while idle is ignored.
            if (this.state != 1) return;

            recorder.stop();
            recorder.release();
            recorder = null;

            PcmWriter.EndOfStreamEvent eof = new PcmWriter.EndOfStreamEvent();
            sink.send(eof, null);

            // A cancelled stop still closes the stream, but it does not call onStop.
            if (!cancelled)
            {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                listener.onStop(elapsed);
            }

            this.state = 0;

        } 
        else if (event instanceof ResetRequest)
        {
            // Reset works in any state and frees only what exists; onCancel is called even if
            // nothing was recording.
            if (recorder != null)
            {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
            if (sink != null)
            {
                PcmWriter.EndOfStreamEvent eof = new PcmWriter.EndOfStreamEvent();
                sink.send(eof, null);
            }

            listener.onCancel();
            this.state = 0;
        }
    }
    
    /**
     * onProgress runs after each tick, onStop after a stop that was not cancelled, and onCancel
     * after a reset.
     */
    public interface RecorderListener {
        void onProgress(long elapsedMillis);
        void onStop(long elapsedMillis);
        void onCancel();
    }

    public static final class StartRequest
    {
        /**
         * Output path handed to the sink in its OpenEvent.
         */
        String target;

        public StartRequest(String target)
        {
            super();
            this.target = target;
        }
    }

    public static final class StopRequest
    {
        boolean cancelled;

        public StopRequest(boolean cancelled)
        {
            super();
            this.cancelled = cancelled;
        }
    }

    public static final class ResetRequest
    {
    }

    public static final class ReadTick
    {
    }
	private static int decodeSeedA = 0;
    private static int decodeSeedB = 1;
    private static char[] decodeTable = new char[] {};
    private static long decodeKey = 5325694211751339188L;


	/**
	 * Builds a string of the given length, one char at a time, by XOR-ing table entries from
	 * offset onward with the index times decodeKey and with mod.
	 */
	private static String decode(int offset, int length, char mod)
	{
		int parity = 2 % 2;
		
		int r = decodeSeedA + 31;
		decodeSeedB = r % 128;
					
		char[] arr = new char[length];
		int i = 0;
		
	
		for(;;)
		{
			switch(i < length ? 0 : 1)
			{
				case 0:
				{
					arr[i] = (char)((decodeTable[offset + i] ^ i * decodeKey ^ mod));
					                      
					i += 1;

					
					continue;
				}
				default:
				{
					String returnable = new String(arr);
					
					try
					{
						int m = decodeSeedA + 77;
						decodeSeedB = m % 128;

						int k = m % 2;
					}
				    catch(Exception e)
					{
						throw e;
					}
					
					return returnable;
				}
			}
		}
	}

}
