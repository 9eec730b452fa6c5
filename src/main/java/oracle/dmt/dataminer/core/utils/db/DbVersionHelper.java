/*
 * Tells whether a database version is at least 12.2, by comparing it with a single shared Version
 * constant.
 */
package oracle.dmt.dataminer.core.utils.db;

import oracle.javatools.util.Version;

public final class DbVersionHelper
{
    private static final Version DB_12_2 = new Version( "12.2" );

    private DbVersionHelper()
    {
    }

    public static boolean isDB122Up( Version version )
    {
        return version.compareTo( DB_12_2 ) >= 0;
    }
}
