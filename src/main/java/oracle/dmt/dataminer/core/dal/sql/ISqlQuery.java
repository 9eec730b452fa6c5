package oracle.dmt.dataminer.core.dal.sql;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * The SQL text of a query and the binding of its parameters on a statement of type S.
 */
public interface ISqlQuery<S extends Statement>
{
    String getSQLCommand();

    void setParameters( S stmt ) throws SQLException;
}
