/*
 * Declares how a query of type T is run: read as a whole list, as a page from start to end, or as
 * an optional first item, or written through insert, update or delete, each returning an int.
 */
package oracle.dmt.dataminer.core.dal;

import java.util.List;
import java.util.Optional;

/**
 * Runs queries against a data source.
 */
public interface DataAccessObject
{
    <T> List<T> readItems( Query<T> query ) throws ODMrDAOException;

    <T> List<T> readItems( Query<T> query, int start, int end ) throws ODMrDAOException;

    <T> Optional<T> readItem( Query<T> query ) throws ODMrDAOException;

    int insert( Query<Void> query ) throws ODMrDAOException;

    int update( Query<Void> query ) throws ODMrDAOException;

    int delete( Query<Void> query ) throws ODMrDAOException;
}
