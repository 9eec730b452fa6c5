package oracle.dmt.dataminer.core.dal.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.util.Version;

/**
 * Maps the rows of a result set for the database version it is built for.
 */
public abstract class SqlMapper<T> implements ISqlMapper<T>
{
    public SqlMapper( Version version )
    {
    }

    public List<T> mapAll( ResultSet rs ) throws Exception
    {
        List<T> result = new ArrayList<>();
        while ( rs.next() )
        {
            result.add( map( rs ) );
        }
        return result;
    }

    /**
     * Maps the first row, or gives null when there is none.
     */
    public T mapOne( ResultSet rs ) throws Exception
    {
        return rs.next() ? map( rs ) : null;
    }
}
