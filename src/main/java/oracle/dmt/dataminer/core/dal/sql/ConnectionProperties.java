package oracle.dmt.dataminer.core.dal.sql;

/**
 * What a caller passes so that its ConnectionManager picks the connection.
 */
public interface ConnectionProperties
{
}
