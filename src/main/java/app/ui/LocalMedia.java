package app.ui;

/**
 * The media of this side of a call: the shared microphone, and the camera in a video call, are
 * its inputs; the peer's tracks are its outputs. reset() gives the microphone back.
 */
public final class LocalMedia implements Layout2 {
    private final SharedAudioSource audio;
    private final Block[] inputs;
    private final Block[] outputs;

    public LocalMedia(boolean video) {
        audio = SharedAudioSource.acquire();
        inputs = video ? new Block[]{new Block(Block.AUDIO), new Block(Block.VIDEO)} : new Block[]{new Block(Block.AUDIO)};
        outputs = new Block[0];
    }

    @Override
    public void reset() {
        audio.release();
    }

    @Override
    public Block[] getInputs() {
        return inputs;
    }

    @Override
    public Block[] getOutputs() {
        return outputs;
    }
}
