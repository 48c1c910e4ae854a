package app.ui;

/** Block-level file access for transfers (smallest version: the files issue completes it). */
public interface BlockIo {
}
