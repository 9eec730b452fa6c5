/*
 * A ConnectionManager for tests: it opens a new DriverManager connection on each request and
 * records every connection and every properties array it receives, so tests can check both
 * afterwards.
 */
package oracle.dmt.dataminer.core.dal.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dmt.dataminer.core.dal.ConnectionManager;
import oracle.jdbc.PostgresStandIn;

/**
 * A caller's ConnectionManager: each connection goes to PostgreSQL, at the URL of the system
 * property dataminer.db.url, through the database stand-in.
 */
public class PostgresConnectionManager implements ConnectionManager
{
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    public static final String URL =
        System.getProperty( "dataminer.db.url", "jdbc:postgresql://localhost:5432/test?user=postgres" );

    public final List<Connection> connections = new ArrayList<>();
    public final List<ConnectionProperties[]> propertiesGiven = new ArrayList<>();

    @Override
    public Connection getConnection() throws SQLException
    {
        // The wrapped object is both returned and recorded, so isClosed checks in tests see what
        // callers closed.
        Connection connection = PostgresStandIn.wrap( DriverManager.getConnection( URL ) );
        connections.add( connection );
        return connection;
    }

    @Override
    public Connection getConnection( ConnectionProperties... properties ) throws SQLException
    {
        // Recorded before connecting, so the array is kept even if the connection fails.
        propertiesGiven.add( properties );
        return getConnection();
    }
}
