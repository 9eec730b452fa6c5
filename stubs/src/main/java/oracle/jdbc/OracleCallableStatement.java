// Stand-in for the maker's JDBC driver type of the same name: only what this project calls.
package oracle.jdbc;

import java.sql.CallableStatement;

/**
 * The statement type that makes SqlDataAccessObject prepare a call.
 */
public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
}
