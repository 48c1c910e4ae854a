/*
 * Declares a reset plus input and output Block array accessors.
 */
package app.ui;

public interface Layout2 {
    void reset();

    Block[] getInputs();

    Block[] getOutputs();
}
