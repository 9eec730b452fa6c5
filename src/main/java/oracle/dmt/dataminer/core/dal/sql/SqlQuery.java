package oracle.dmt.dataminer.core.dal.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.dmt.dataminer.core.dal.Query;

/**
 * A query run by SqlDataAccessObject, whose rows are read by its mapper.
 */
public interface SqlQuery<T> extends Query<T>
{
    String getSQLCommand();

    void setParameters( PreparedStatement stmt ) throws SQLException;

    SqlMapper<T> getMapper();
}
