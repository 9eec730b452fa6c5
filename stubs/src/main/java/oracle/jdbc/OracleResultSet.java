// Stand-in for the maker's JDBC driver type of the same name: only what this project calls.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/**
 * A result set that reads database object types.
 */
public interface OracleResultSet extends ResultSet
{
    ORAData getORAData( String column, ORADataFactory factory ) throws SQLException;
}
