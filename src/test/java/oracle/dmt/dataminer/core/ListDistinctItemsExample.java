/*
 * Lists a model's distinct association items: builds a GetDistinctItemsQuery for the given schema
 * and model, runs it through SqlDataAccessObject over PostgresConnectionManager, and prints each
 * item.
 */
package oracle.dmt.dataminer.core;

import java.util.List;

import oracle.dmt.dataminer.core.dal.sql.PostgresConnectionManager;
import oracle.dmt.dataminer.core.dal.sql.SqlDataAccessObject;
import oracle.dmt.dataminer.core.dal.sql.queries.ar.ap.GetDistinctItemsQuery;
import oracle.dmt.dataminer.core.model.ar.filter.ModelARAddFilterItemBean;
import oracle.dmt.dataminer.core.model.common.build.ModelDescriptor;
import oracle.javatools.util.Version;

/**
 * Prints the distinct items of an association model. Arguments: schema, model, database version,
 * search text, and optionally a page's start and end.
 */
public class ListDistinctItemsExample
{
    public static void main( String[] args ) throws Exception
    {
        SqlDataAccessObject dao = new SqlDataAccessObject( new PostgresConnectionManager() );
        // At least four arguments are needed, because args[3] is always read as the filter.
        GetDistinctItemsQuery query = new GetDistinctItemsQuery( new Version( args[2] ),
            new ModelDescriptor( args[0], args[1] ) ).setFilter( args[3] );
        // Only with six or more arguments do args[4] and args[5] select a page; with five, args[4]
        // is ignored and the whole list is read.
        List<ModelARAddFilterItemBean> items = args.length > 5 ?
            dao.readItems( query, Integer.parseInt( args[4] ), Integer.parseInt( args[5] ) ) :
            dao.readItems( query );
        items.forEach( System.out::println );
    }
}
