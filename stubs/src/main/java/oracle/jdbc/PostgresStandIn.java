// Stand-in for the maker's database and JDBC driver: it wraps a PostgreSQL connection so that the
// project's Oracle SQL, the oracle.jdbc types and DBMS_DATA_MINING run on PostgreSQL.
package oracle.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.ORADataFactory;

public final class PostgresStandIn
{
    /**
     * What stands for DBMS_DATA_MINING.GET_FREQUENT_ITEMSETS: the sets of the model's DM$VI table,
     * with ITEMS as rows of DM_ITEM attributes (name, subname, numeric value, string value).
     */
    private static final String DATA_MINING_PACKAGE = "CREATE SCHEMA IF NOT EXISTS dbms_data_mining;\n"
        + "CREATE OR REPLACE FUNCTION dbms_data_mining.get_frequent_itemsets(\n"
        + "  model_name text, topn integer, max_itemset_length integer)\n"
        + "RETURNS TABLE (items text[], support numeric, number_of_items integer) LANGUAGE plpgsql AS $$\n"
        + "DECLARE model text[] := parse_ident(model_name);\n"
        + "BEGIN\n"
        + "  RETURN QUERY EXECUTE format('SELECT ARRAY(SELECT ARRAY[NULL, name::text, NULL, NULL]'\n"
        + "    || ' FROM unnest(xpath(''/itemset/item/item_name/text()'', itemset)) name),'\n"
        + "    || ' support::numeric, number_of_items::integer FROM %I.%I WHERE number_of_items <= $1'\n"
        + "    || ' ORDER BY support DESC LIMIT $2', model[1], 'DM$VI' || model[2])\n"
        + "    USING max_itemset_length, topn;\n"
        + "END $$";

    private static final Pattern BIND_NAME = Pattern.compile( "(?<!:):(\\w+)" );

    private static boolean dataMiningPackageCreated;

    private PostgresStandIn()
    {
    }

    /**
     * Gives a connection whose statements are OraclePreparedStatement or OracleCallableStatement
     * and whose result sets are OracleResultSet. The first call creates DBMS_DATA_MINING.
     */
    public static synchronized Connection wrap( Connection connection ) throws SQLException
    {
        // The static flag makes this run once per JVM, so only the first wrapped connection's
        // database gets the DBMS_DATA_MINING schema and function, whereas Oracle provides that
        // package inside every database.
        if ( !dataMiningPackageCreated )
        {
            try ( Statement statement = connection.createStatement() )
            {
                statement.execute( DATA_MINING_PACKAGE );
            }
            dataMiningPackageCreated = true;
        }
        return (Connection) proxy( Connection.class, ( method, args ) ->
        {
            if ( !method.getName().equals( "prepareStatement" ) && !method.getName().equals( "prepareCall" ) )
            {
                return forward( connection, method, args );
            }
            List<String> bindNames = new ArrayList<>();
            args[0] = translate( (String) args[0], bindNames );
            Class<?> type = method.getName().equals( "prepareCall" ) ?
                OracleCallableStatement.class : OraclePreparedStatement.class;
            return wrapStatement( type, (Statement) forward( connection, method, args ), bindNames );
        } );
    }

    /**
     * Turns the Oracle forms that the project's SQL uses into PostgreSQL's. Each :name placeholder
     * becomes ? and its name is added to bindNames.
     */
    private static String translate( String sql, List<String> bindNames )
    {
        String postgresSql = sql
            .replaceAll( "(?i)\\bTABLE\\s*\\(\\s*([\\w.$]+\\s*\\([^()]*\\))\\s*\\)", "$1" )
            .replaceAll( "(?i)\\brownum\\b", "row_number() over ()" )
            .replaceAll( "(?i)\\)(\\s*)WHERE rn BETWEEN", ") paged_rows$1WHERE rn BETWEEN" )
            .replaceAll( "(?i)\\bvarchar2\\b", "varchar" );
        Matcher matcher = BIND_NAME.matcher( postgresSql );
        StringBuilder result = new StringBuilder();
        while ( matcher.find() )
        {
            bindNames.add( matcher.group( 1 ) );
            matcher.appendReplacement( result, "?" );
        }
        return matcher.appendTail( result ).toString();
    }

    private static Object wrapStatement( Class<?> type, Statement statement, List<String> bindNames )
    {
        return proxy( type, ( method, args ) ->
        {
            switch ( method.getName() )
            {
                case "setStringAtName":
                    // A name with no matching placeholder binds nothing and raises no error,
                    // unlike Oracle's driver, which throws an SQLException for an unknown bind
                    // name.
                    for ( int i = 0; i < bindNames.size(); i++ )
                    {
                        if ( bindNames.get( i ).equalsIgnoreCase( (String) args[0] ) )
                        {
                            ( (PreparedStatement) statement ).setString( i + 1, (String) args[1] );
                        }
                    }
                    return null;
                case "executeQuery":
                    return wrapResultSet( (ResultSet) forward( statement, method, args ) );
                default:
                    return forward( statement, method, args );
            }
        } );
    }

    private static Object wrapResultSet( ResultSet resultSet )
    {
        return proxy( OracleResultSet.class, ( method, args ) ->
        {
            if ( !method.getName().equals( "getORAData" ) )
            {
                return forward( resultSet, method, args );
            }
            // A collection of object types reads as a two-dimensional text array: a row an object.
            Object[] rows = (Object[]) resultSet.getArray( (String) args[0] ).getArray();
            Object[] structs = Arrays.stream( rows )
                .map( row -> answering( Struct.class, "getAttributes", row ) )
                .toArray();
            return ( (ORADataFactory) args[1] ).create( answering( Array.class, "getArray", structs ), Types.ARRAY );
        } );
    }

    /**
     * A value of the given type whose one supported method gives the result.
     */
    private static Object answering( Class<?> type, String methodName, Object result )
    {
        // These Struct and Array values answer only getAttributes or getArray and throw
        // SQLFeatureNotSupportedException for every other method, whereas the driver's own Struct
        // and Array objects implement the whole interfaces.
        return proxy( type, ( method, args ) ->
        {
            if ( !method.getName().equals( methodName ) )
            {
                throw new SQLFeatureNotSupportedException( method.getName() );
            }
            return result;
        } );
    }

    private interface Handler
    {
        Object invoke( Method method, Object[] args ) throws Throwable;
    }

    private static Object proxy( Class<?> type, Handler handler )
    {
        return Proxy.newProxyInstance( PostgresStandIn.class.getClassLoader(), new Class<?>[] { type },
            ( proxy, method, args ) -> handler.invoke( method, args ) );
    }

    private static Object forward( Object target, Method method, Object[] args ) throws Throwable
    {
        try
        {
            return method.invoke( target, args );
        }
        catch ( InvocationTargetException e )
        {
            throw e.getCause();
        }
    }
}
