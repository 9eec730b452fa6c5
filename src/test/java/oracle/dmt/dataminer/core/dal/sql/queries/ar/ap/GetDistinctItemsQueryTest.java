/*
 * Runs GetDistinctItemsQuery through SqlDataAccessObject against a table created once for the
 * class under the model's view name, "DMAR"."DM$VIBASKET", which holds five XML itemsets. The
 * expected lists show the query yielding the name of each single-item itemset once with its
 * support, highest support first, narrowed by the filter text and pageable by start and end, both
 * for a version from 12.2 and for one before it.
 */
package oracle.dmt.dataminer.core.dal.sql.queries.ar.ap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import oracle.dmt.dataminer.core.dal.sql.PostgresConnectionManager;
import oracle.dmt.dataminer.core.dal.sql.SqlDataAccessObject;
import oracle.dmt.dataminer.core.model.ar.filter.ModelARAddFilterItemBean;
import oracle.dmt.dataminer.core.model.common.build.ModelDescriptor;
import oracle.javatools.util.Version;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class GetDistinctItemsQueryTest
{
    private static final ModelDescriptor BASKET = new ModelDescriptor( "DMAR", "BASKET" );

    private final SqlDataAccessObject dao = new SqlDataAccessObject( new PostgresConnectionManager() );

    @BeforeAll
    public static void createItemsets() throws SQLException
    {
        // Connects directly, so setup does not go through the manager the DAO uses.
        try ( Connection connection = DriverManager.getConnection( PostgresConnectionManager.URL );
              Statement statement = connection.createStatement() )
        {
            // BREAD appears in two single-item rows, with support 0.5 and 0.1, and in a two-item
            // row with BEER, so the expected lists test both the removal of duplicates and the
            // exclusion of multi-item itemsets.
            statement.execute( "DROP SCHEMA IF EXISTS \"DMAR\" CASCADE; CREATE SCHEMA \"DMAR\";"
                + " CREATE TABLE \"DMAR\".\"DM$VIBASKET\" (itemset xml, support numeric, number_of_items integer);"
                + " INSERT INTO \"DMAR\".\"DM$VIBASKET\" VALUES"
                + " ('<itemset><item><item_name>BREAD</item_name></item></itemset>', 0.5, 1),"
                + " ('<itemset><item><item_name>MILK</item_name></item></itemset>', 0.4, 1),"
                + " ('<itemset><item><item_name>BREAD</item_name></item>"
                + "<item><item_name>BEER</item_name></item></itemset>', 0.3, 2),"
                + " ('<itemset><item><item_name>BUTTER</item_name></item></itemset>', 0.2, 1),"
                + " ('<itemset><item><item_name>BREAD</item_name></item></itemset>', 0.1, 1)" );
        }
    }

    private static List<String> namesAndSupports( List<ModelARAddFilterItemBean> items )
    {
        // Joins name and support into one string, so a single list comparison checks both.
        return items.stream().map( item -> item.getItemName() + " " + item.getItemSupport() ).collect( Collectors.toList() );
    }

    @Test
    public void listsSingleItemsFromDB122() throws Exception
    {
        Version version = new Version( "12.2.0.1" );

        // BREAD appears once, at 0.5 rather than 0.1, and BEER not at all; the order follows
        // support, not name.
        assertEquals( List.of( "BREAD 0.5", "MILK 0.4", "BUTTER 0.2" ),
            namesAndSupports( dao.readItems( new GetDistinctItemsQuery( version, BASKET ).setFilter( "" ) ) ) );
        // The filter "B" drops MILK, while the empty filter above keeps all three.
        assertEquals( List.of( "BREAD 0.5", "BUTTER 0.2" ),
            namesAndSupports( dao.readItems( new GetDistinctItemsQuery( version, BASKET ).setFilter( "B" ) ) ) );
        // Without a filter, rows 2 to 3 of the full list are MILK and BUTTER.
        assertEquals( List.of( "MILK 0.4", "BUTTER 0.2" ),
            namesAndSupports( dao.readItems( new GetDistinctItemsQuery( version, BASKET ), 2, 3 ) ) );
    }

    @Test
    public void listsSingleItemsBeforeDB122() throws Exception
    {
        // A version below 12.2 must give the same list as the 12.2 case, here with no filter set.
        assertEquals( List.of( "BREAD 0.5", "MILK 0.4", "BUTTER 0.2" ),
            namesAndSupports( dao.readItems( new GetDistinctItemsQuery( new Version( "11.2.0.4" ), BASKET ) ) ) );
    }
}
