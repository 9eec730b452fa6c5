package oracle.dmt.dataminer.core.utils;

public final class ConfigUtils
{
    private static final String DEBUG_PROPERTY = "oracle.dmt.dataminer.debug";

    private ConfigUtils()
    {
    }

    /**
     * True when the system property oracle.dmt.dataminer.debug is "true".
     */
    public static boolean isDebugBuild()
    {
        return Boolean.getBoolean( DEBUG_PROPERTY );
    }
}
