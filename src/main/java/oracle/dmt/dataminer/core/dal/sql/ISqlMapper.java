package oracle.dmt.dataminer.core.dal.sql;

import java.sql.ResultSet;

/**
 * Maps the current row of a result set to a T.
 */
public interface ISqlMapper<T>
{
    T map( ResultSet rs ) throws Exception;
}
