/*
 * Runs Query objects against a database over connections from a ConnectionManager and hands each
 * result set to the query's own mapper. Every public read or write goes through executeQuery,
 * which opens a connection, builds the SQL (wrapped in a rownum window when a valid range is
 * given), prepares a plain or callable statement, binds parameters and executes. The connection,
 * statement and result set live in instance fields between that call and close(), which every
 * caller runs in a finally block. Failures reach callers as ODMrDAOException, and properties from
 * setConnectionProperties apply to every later call.
 */
package oracle.dmt.dataminer.core.dal.sql;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dmt.dataminer.core.dal.ConnectionManager;
import oracle.dmt.dataminer.core.dal.DataAccessObject;
import oracle.dmt.dataminer.core.dal.ODMrDAOException;
import oracle.dmt.dataminer.core.dal.Query;
import oracle.dmt.dataminer.core.utils.ConfigUtils;
import oracle.dmt.dataminer.core.utils.DebugTimer;
import oracle.jdbc.OracleCallableStatement;

/**
 * The SqlDataAccessObject is an implementation of the
 * DataAccessObject interface extended SQL databases.
 */
public final class SqlDataAccessObject implements DataAccessObject 
    {
    private static final Logger LOGGER = Logger.getLogger( SqlDataAccessObject.class.getName() );    
    
    /**
     * When null, connections come from the manager's default getConnection(), otherwise from
     * getConnection with these properties.
     */
    private ConnectionProperties[] _connectionProperties;
    private ConnectionManager _connectionManager;    
      
    /**
     * Resources of the call in progress: set by executeQuery and released and nulled by close().
     */
    private PreparedStatement _stmt;
    private Connection _connection;
    private ResultSet _resultSet;

    private enum ExecuteOptions 
    {
        QUERY,        
        UPDATE
    }

    public SqlDataAccessObject( ConnectionManager manager ) 
    {
        assert manager != null : "The connection manager cannot be null";
        _connectionManager = manager;     
    }

    @Override
    public <T> List<T> readItems( Query<T> query ) throws ODMrDAOException 
    {
        // Passing -1 for both bounds makes getSQL return the query's SQL unwrapped, so all rows
        // are read.
        return executeQueryList( query, -1, -1 );
    }

    @Override
    public <T> List<T> readItems( Query<T> query, int start, int end ) throws ODMrDAOException 
    {
        // Checked only when assertions are enabled; with them off, getSQL falls back to the
        // unwrapped SQL for any range it rejects.
        assert start < end : "Invalid Range";
        return executeQueryList( query, start, end );
    }
    
    private <T> List<T> executeQueryList( Query<T> query, int start, int end) throws ODMrDAOException 
    {       
        SqlQuery<T> sqlQuery = (SqlQuery<T>) query;
        List<T> result = null;
        
        try 
        {        
            _resultSet = (ResultSet) executeQuery(query,ExecuteOptions.QUERY, start, end );
            // The mapper must finish reading the result set here, because the finally block closes
            // it along with its statement and connection.
            result = sqlQuery.getMapper().mapAll( _resultSet );
        } 
        catch (Exception e) 
        {
            throw new ODMrDAOException( e );
        } 
        finally 
        { 
            close();
        }
        // A null from the mapper becomes an empty list, so callers never get null.
        return result != null ? result : Collections.emptyList();
    }

    @Override
    public <T> Optional<T> readItem( Query<T> query ) throws ODMrDAOException 
    {                   
        // A null from mapOne, such as when it finds no row, becomes an empty Optional.
        return Optional.ofNullable( executeQueryObject( query ));
    }

    private <T> T executeQueryObject( Query<T> query ) throws ODMrDAOException 
    {       
        SqlQuery<T> sqlQuery = (SqlQuery<T>) query;
        T result = null;
        
        try
        {        
            _resultSet = (ResultSet) executeQuery(query,ExecuteOptions.QUERY, -1, -1 );
            result = sqlQuery.getMapper().mapOne( _resultSet );
        } 
        catch (Exception e) 
        {
            throw new ODMrDAOException( e );
        } 
        finally 
        { 
          close();
        }
                
        return result;
    }


    @Override
    public int insert( Query<Void> query ) throws ODMrDAOException 
    {
        return executeVoidQuery(query);
    }

    @Override
    public int update( Query<Void> query ) throws ODMrDAOException 
    {
        return executeVoidQuery(query);
    }

    @Override
    public int delete( Query<Void> query ) throws ODMrDAOException 
    {
        return executeVoidQuery(query);
    }

    private int executeVoidQuery( Query<Void> query ) throws ODMrDAOException 
    {
        int result = -1;
        
        try 
        {
            // For UPDATE, executeQuery returns the Integer from executeUpdate, and this cast
            // unboxes it into the affected row count.
            result = (int) executeQuery( query, ExecuteOptions.UPDATE, -1, -1);        
        } 
        catch (SQLException e) 
        {
            throw new ODMrDAOException( e );
        } 
        finally 
        {            
            close();
        }
        
        return result;
    }
    
    private Object executeQuery( Query<?> query, ExecuteOptions options, int start, int end) 
        throws SQLException 
    {        
        SqlQuery<?> sqlQuery = (SqlQuery) query;
                
        // A fresh connection is taken on every call and closed again by close() in the caller's
        // finally block.
        _connection = ( _connectionProperties == null )?
                _connectionManager.getConnection():
                _connectionManager.getConnection( _connectionProperties );       
                
        String sql = getSQL( sqlQuery, start, end );
        // Callable statements are chosen from the query's declared statement type argument, not
        // from the SQL text.
        if( isCallableStatement( sqlQuery ))
        {         
            _stmt = _connection.prepareCall( sql );            
        }
        else
        {
            _stmt = _connection.prepareStatement( sql );            
        }
        
        // Parameters are bound only after the statement is prepared from the final SQL, including
        // any paging wrapper.
        sqlQuery.setParameters( _stmt );
                
        Object result = null;
        DebugTimer timer = new DebugTimer().start();       
          
        // The returned Object is a ResultSet for QUERY and an Integer for UPDATE; each caller
        // casts to the type its option produces.
        switch(options) 
        {      
            case UPDATE: result = _stmt.executeUpdate();break;       
            case QUERY: result = _stmt.executeQuery();break;
            // With assertions disabled, an unhandled option leaves result null.
            default : assert false : "Option not supported";
        }
       
        timer.stop();
        
        if (ConfigUtils.isDebugBuild())
        {            
            Object notation[] = { query.getClass().getName(), timer.getElapsedTime() };
            LOGGER.log( Level.FINER, "{0} duration: {1}", notation);
        }
      
        return result;
    }
    
    /**
     * Climbs the superclasses until one has a parameterized generic superclass and tests its
     * second type argument; GetDistinctItemsQuery extends
     * SqlBaseModelQuery<ModelARAddFilterItemBean, OraclePreparedStatement>, so the argument is
     * OraclePreparedStatement and the answer is false, giving prepareStatement.
     */
    private boolean isCallableStatement( Query<?> query ) 
    {        
        Class<?> current = query.getClass();
        
        for( Type genericSuperclass = current.getGenericSuperclass();
          !(genericSuperclass instanceof ParameterizedType);
           genericSuperclass = current.getGenericSuperclass())         
        {        
            current = current.getSuperclass();
        }            
       
        Type[] actualTypeArguments  = 
            ((ParameterizedType) current.getGenericSuperclass()).getActualTypeArguments();
         
        // A type variable or wildcard in that position is not a Class, so it counts as not
        // callable.
        if( actualTypeArguments[1] instanceof Class<?> )
        {           
            return ((Class<?>)actualTypeArguments[1]).equals( OracleCallableStatement.class );
        }
                    
        return false;
    }

    
    /**
     * Paging applies only when 0 <= start <= end and end >= 1; for start 11 and end 20 the query
     * becomes an inline view numbered by rownum and filtered to rn BETWEEN 11 AND 20, both ends
     * inclusive, while -1 and -1 return the SQL as is.
     */
    private String getSQL( SqlQuery query, int start, int end) 
    {        
        if ( end < start || start < 0 || end < 1 )
        {    
            return query.getSQLCommand();
        }
                        
        return String.format( "SELECT * "
                           + "\nFROM (SELECT A$STK.*, rownum rn FROM ( \n%s) A$STK "
                           + "\n) \nWHERE rn BETWEEN %d AND %d", 
                            query.getSQLCommand(), start, end );                         
    }
          
    /**
     * Replaces any earlier properties for all later calls; passing null restores the manager's
     * default connection.
     */
    public void setConnectionProperties( ConnectionProperties... properties )
    {
        _connectionProperties = properties;
    }
      
    /**
     * Closes result set, then statement, then connection, each in its own try so one failure does
     * not stop the rest; a failed close is logged at FINEST and leaves that field set.
     */
    private final void close() 
    {      
        if (null != _resultSet) 
        {
            try 
            {
                _resultSet.close();
                _resultSet = null;
            } 
            catch (SQLException e) 
            {
                LOGGER.log( Level.FINEST, e.getMessage(), e );
            }                                    
        }
        if (null != _stmt) 
        {
            try 
            {
                _stmt.close();
                _stmt = null;
            } 
            catch (SQLException e) 
            {
                LOGGER.log( Level.FINEST, e.getMessage(), e );
            }                        
        }
        if (null != _connection) 
        {
            try 
            {
                _connection.close();
                _connection = null;
            } 
            catch (SQLException e) 
            {
                LOGGER.log( Level.FINEST, e.getMessage(), e );
            }                        
        }              
    }
  }
