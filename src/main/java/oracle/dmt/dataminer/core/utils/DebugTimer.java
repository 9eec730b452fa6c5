/*
 * Times an interval with System.nanoTime; call start and then stop before getElapsedTime.
 */
package oracle.dmt.dataminer.core.utils;

/**
 * Measures the milliseconds between start and stop.
 */
public class DebugTimer
{
    private long startTime;
    private long stopTime;

    public DebugTimer start()
    {
        startTime = System.nanoTime();
        return this;
    }

    public void stop()
    {
        stopTime = System.nanoTime();
    }

    public long getElapsedTime()
    {
        // Truncates, so 1,999,999 ns gives 1 ms.
        return ( stopTime - startTime ) / 1_000_000;
    }
}
