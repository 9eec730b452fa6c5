// Stand-in for the maker's JDBC driver type of the same name: only what this project calls.
package oracle.sql;

import java.sql.SQLException;

/**
 * Builds an ORAData from a column's JDBC value and its java.sql.Types type.
 */
public interface ORADataFactory
{
    ORAData create( Object value, int sqlType ) throws SQLException;
}
