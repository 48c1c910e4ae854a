package app.ui;

/** Block-level file access for transfers. */
public interface BlockIo {
}
