/*
 * Calls Bootstrap.init() on the first construction only; a static flag makes later constructions
 * skip it.
 */
package app.ui;

public class InitOnce extends InitBase {
    private static boolean initialized = false;

    public InitOnce() {
        if (!initialized) {
            initialized = true;
            Bootstrap.init();
        }
    }
}
