/*
 * Takes seed bytes, one array for each addSeed call.
 */
package app.ui;

public interface Seeder {
    void addSeed(byte[] seed);
}
