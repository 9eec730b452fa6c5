// Stand-in for the maker's JDBC driver type of the same name: only what this project calls.
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A prepared statement whose :name placeholders are bound by name.
 */
public interface OraclePreparedStatement extends PreparedStatement
{
    void setStringAtName( String name, String value ) throws SQLException;
}
