package oracle.dmt.dataminer.core.dal;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dmt.dataminer.core.dal.sql.ConnectionProperties;

/**
 * Hands out database connections. The library's caller implements it.
 */
public interface ConnectionManager
{
    Connection getConnection() throws SQLException;

    Connection getConnection( ConnectionProperties... properties ) throws SQLException;
}
