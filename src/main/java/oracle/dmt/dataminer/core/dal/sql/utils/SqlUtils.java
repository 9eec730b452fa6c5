/*
 * Binds string values to named placeholders of an Oracle prepared statement; setLikeParameter
 * first wraps a non-empty value in its LikeMode's prefix and suffix, so it pairs with the
 * placeholder that Conditional.like writes.
 */
package oracle.dmt.dataminer.core.dal.sql.utils;

import java.sql.SQLException;

import oracle.dmt.dataminer.core.utils.StringUtils;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Binds parameters by name.
 */
public final class SqlUtils
{
    public enum LikeMode
    {
        /**
         * Wraps the value on both sides, so "BR" is bound as "%BR%" and matches any text that
         * contains BR.
         */
        CONTAINS( "%", "%" );

        private final String prefix;
        private final String suffix;

        private LikeMode( String prefix, String suffix )
        {
            this.prefix = prefix;
            this.suffix = suffix;
        }
    }

    private SqlUtils()
    {
    }

    public static void setStringAtName( OraclePreparedStatement stmt, String name, String value )
        throws SQLException
    {
        stmt.setStringAtName( name, value );
    }

    /**
     * Binds nothing for an empty value, since Conditional.like then wrote no placeholder.
     */
    public static void setLikeParameter( OraclePreparedStatement stmt, String name, String value,
                                         LikeMode mode ) throws SQLException
    {
        if ( !StringUtils.isEmpty( value ) )
        {
            setStringAtName( stmt, name, mode.prefix + value + mode.suffix );
        }
    }
}
