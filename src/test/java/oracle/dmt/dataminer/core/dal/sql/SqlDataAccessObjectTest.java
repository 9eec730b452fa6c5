/*
 * Integration tests for SqlDataAccessObject against a live database. Before each test the
 * DMTEST.NAMES table is rebuilt with four names, and three small query classes read, write and
 * count it through the DAO. The tests cover row mapping, paging, first-row reads, write row
 * counts, binding on a callable statement, the properties passed to the connection manager, and
 * the rule that failures raise ODMrDAOException and leave every connection closed.
 */
package oracle.dmt.dataminer.core.dal.sql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Optional;

import oracle.dmt.dataminer.core.dal.ODMrDAOException;
import oracle.dmt.dataminer.core.dal.sql.queries.SqlBaseModelQuery;
import oracle.dmt.dataminer.core.dal.sql.utils.SqlUtils;
import oracle.dmt.dataminer.core.model.common.build.ModelDescriptor;
import oracle.javatools.util.Version;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SqlDataAccessObjectTest
{
    private static final Version VERSION = new Version( "19.3" );
    /**
     * Resolves to "DMTEST"."NAMES", the table that createNames builds.
     */
    private static final ModelDescriptor NAMES = new ModelDescriptor( "DMTEST", "NAMES" );

    /**
     * Shared with dao, so tests can inspect the connections and properties it recorded; JUnit
     * creates a new test instance for each test, so those records start out empty every time.
     */
    private final PostgresConnectionManager manager = new PostgresConnectionManager();
    private final SqlDataAccessObject dao = new SqlDataAccessObject( manager );

    private static class NameMapper extends SqlMapper<String>
    {
        NameMapper()
        {
            super( VERSION );
        }

        @Override
        public String map( ResultSet rs ) throws Exception
        {
            // Reads the first column as text, so the count from CountNames comes back as "2".
            return rs.getString( 1 );
        }
    }

    /** The names like :pattern, in order. */
    private static class ReadNames extends SqlBaseModelQuery<String, OraclePreparedStatement>
    {
        private final String pattern;

        ReadNames( String pattern, SqlMapper<String> mapper )
        {
            super( VERSION, mapper, NAMES );
            this.pattern = pattern;
        }

        @Override
        public String getSQLCommand()
        {
            // With the pattern "%" this reads all four names in sorted order: ann, bob, cid, dan.
            return "SELECT name FROM " + getQualifiedName() + " WHERE name LIKE :pattern ORDER BY name";
        }

        @Override
        public void setParameters( OraclePreparedStatement stmt ) throws SQLException
        {
            SqlUtils.setStringAtName( stmt, "pattern", pattern );
        }
    }

    /** Writes the names table: {$TABLE} stands for it, :name for the name given. */
    private static class WriteNames extends SqlBaseModelQuery<Void, OraclePreparedStatement>
    {
        private final String sql;
        private final String name;

        WriteNames( String sql, String name )
        {
            // No mapper is given, since these queries are run only through insert, update and
            // delete.
            super( VERSION, null, NAMES );
            this.sql = sql;
            this.name = name;
        }

        @Override
        public String getSQLCommand()
        {
            // Plain text replacement: "INSERT INTO {$TABLE} VALUES (:name)" becomes INSERT INTO
            // "DMTEST"."NAMES" VALUES (:name).
            return sql.replace( "{$TABLE}", getQualifiedName() );
        }

        @Override
        public void setParameters( OraclePreparedStatement stmt ) throws SQLException
        {
            SqlUtils.setStringAtName( stmt, "name", name );
        }
    }

    /** Counts the names like :pattern, prepared as a call. */
    private static class CountNames extends SqlBaseModelQuery<String, OracleCallableStatement>
    {
        /**
         * Typed on OracleCallableStatement, so binding works only when the DAO prepared a call; a
         * plain prepared statement would fail the cast that the generic setParameters in
         * SqlBaseModelQuery relies on.
         */
        CountNames()
        {
            super( VERSION, new NameMapper(), NAMES );
        }

        @Override
        public String getSQLCommand()
        {
            return "SELECT count(*) FROM " + getQualifiedName() + " WHERE name LIKE :pattern";
        }

        @Override
        public void setParameters( OracleCallableStatement stmt ) throws SQLException
        {
            // Matches the names that contain an a, here ann and dan, so the count is 2.
            stmt.setStringAtName( "pattern", "%a%" );
        }
    }

    @BeforeEach
    public void createNames() throws SQLException
    {
        // Connects directly rather than through the manager, so setup adds nothing to
        // manager.connections.
        try ( Connection connection = DriverManager.getConnection( PostgresConnectionManager.URL );
              Statement statement = connection.createStatement() )
        {
            // The schema is dropped and recreated before every test, so writes from one test
            // cannot reach the next; the rows go in unsorted, so any order seen comes from the
            // queries.
            statement.execute( "DROP SCHEMA IF EXISTS \"DMTEST\" CASCADE; CREATE SCHEMA \"DMTEST\";"
                + " CREATE TABLE \"DMTEST\".\"NAMES\" (name varchar(20));"
                + " INSERT INTO \"DMTEST\".\"NAMES\" VALUES ('dan'), ('ann'), ('cid'), ('bob')" );
        }
    }

    @Test
    public void readItemsMapsEveryRow() throws Exception
    {
        assertEquals( List.of( "ann", "bob", "cid", "dan" ), dao.readItems( new ReadNames( "%", new NameMapper() ) ) );
        // A pattern that matches nothing gives an empty list, not null.
        assertEquals( List.of(), dao.readItems( new ReadNames( "x%", new NameMapper() ) ) );
    }

    @Test
    public void readItemsGivesRowsStartToEnd() throws Exception
    {
        // Start and end count rows from 1 and include both ends: rows 2 to 3 of ann, bob, cid, dan
        // are bob and cid.
        assertEquals( List.of( "bob", "cid" ), dao.readItems( new ReadNames( "%", new NameMapper() ), 2, 3 ) );
    }

    @Test
    public void readItemGivesTheFirstRow() throws Exception
    {
        // The first row of the ordered result, or Optional.empty when no row matches.
        assertEquals( Optional.of( "ann" ), dao.readItem( new ReadNames( "%", new NameMapper() ) ) );
        assertEquals( Optional.empty(), dao.readItem( new ReadNames( "x%", new NameMapper() ) ) );
    }

    @Test
    public void writesGiveTheRowCount() throws Exception
    {
        // Trace: inserting abe counts 1; a% then matches abe and ann, so 2 rows become ABE and
        // ANN; deleting ANN counts 1, which leaves ABE, bob, cid, dan.
        assertEquals( 1, dao.insert( new WriteNames( "INSERT INTO {$TABLE} VALUES (:name)", "abe" ) ) );
        assertEquals( 2, dao.update( new WriteNames( "UPDATE {$TABLE} SET name = upper(name) WHERE name LIKE :name", "a%" ) ) );
        assertEquals( 1, dao.delete( new WriteNames( "DELETE FROM {$TABLE} WHERE name = :name", "ANN" ) ) );
        assertEquals( List.of( "ABE", "bob", "cid", "dan" ), dao.readItems( new ReadNames( "%", new NameMapper() ) ) );
    }

    @Test
    public void callableQueryBindsOnThePreparedCall() throws Exception
    {
        assertEquals( Optional.of( "2" ), dao.readItem( new CountNames() ) );
    }

    @Test
    public void connectionPropertiesPickTheConnection() throws Exception
    {
        // An anonymous instance compares by identity, so assertArrayEquals proves that this very
        // element reached the manager.
        ConnectionProperties[] properties = { new ConnectionProperties() {} };
        dao.setConnectionProperties( properties );
        dao.readItems( new ReadNames( "%", new NameMapper() ) );
        dao.readItem( new ReadNames( "%", new NameMapper() ) );

        // One entry for each query run, so both readItems and readItem passed the properties on;
        // entry 1 comes from readItem.
        assertEquals( 2, manager.propertiesGiven.size() );
        assertArrayEquals( properties, manager.propertiesGiven.get( 1 ) );
    }

    @Test
    public void failedQueryRaisesAndClosesItsConnection() throws Exception
    {
        // Mapping throws on every row, so the read fails only after the query itself has run.
        SqlMapper<String> failingMapper = new SqlMapper<String>( VERSION )
        {
            @Override
            public String map( ResultSet rs ) throws Exception
            {
                throw new IllegalStateException( "unreadable row" );
            }
        };
        assertThrows( ODMrDAOException.class, () -> dao.readItems( new ReadNames( "%", failingMapper ) ) );
        // Two values go into a one-column table, so the database rejects the insert.
        assertThrows( ODMrDAOException.class, () -> dao.insert( new WriteNames( "INSERT INTO {$TABLE} VALUES (:name, 1)", "eve" ) ) );

        // Every connection the manager opened, here only those of the two failed calls, must be
        // closed by now.
        for ( Connection connection : manager.connections )
        {
            assertTrue( connection.isClosed() );
        }
        // The DAO still works after the failures, and the rejected eve insert left no row behind:
        // only ann starts with a.
        assertEquals( List.of( "ann" ), dao.readItems( new ReadNames( "a%", new NameMapper() ) ) );
    }
}
