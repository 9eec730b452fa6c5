package oracle.dmt.dataminer.core.dal;

/**
 * Raised when a DataAccessObject fails to run a query.
 */
public class ODMrDAOException extends Exception
{
    public ODMrDAOException( Throwable cause )
    {
        super( cause );
    }
}
