package oracle.dmt.dataminer.core.dal;

/**
 * A query that reads items of type T through a DataAccessObject.
 */
public interface Query<T>
{
}
