/*
 * Builds the SQL and bind values that list items and their support for one model, choosing the SQL
 * form once from the database version. From 12.2 on, it reads the model's itemset view, expands
 * each ITEMSET XML into ITEM rows, keeps itemsets with NUMBER_OF_ITEMS = 1 and can add a LIKE
 * condition from the filter. Before 12.2, it calls DBMS_DATA_MINING.GET_FREQUENT_ITEMSETS with the
 * model's qualified name bound to :model, and the filter is not used. The filter is read when
 * getSQLCommand and setParameters run, so setFilter must come before them.
 */
package oracle.dmt.dataminer.core.dal.sql.queries.ar.ap;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.dmt.dataminer.core.dal.sql.ISqlQuery;
import oracle.dmt.dataminer.core.dal.sql.builder.Conditional;
import oracle.dmt.dataminer.core.dal.sql.mapping.ar.ap.GetDistinctItemsMapper;
import oracle.dmt.dataminer.core.dal.sql.queries.SqlBaseModelQuery;
import oracle.dmt.dataminer.core.dal.sql.utils.SqlUtils;
import oracle.dmt.dataminer.core.model.ar.filter.ModelARAddFilterItemBean;
import oracle.dmt.dataminer.core.model.common.build.ModelDescriptor;
import oracle.dmt.dataminer.core.utils.StringUtils;
import oracle.dmt.dataminer.core.utils.db.DbVersionHelper;
import oracle.javatools.util.Version;
import oracle.jdbc.OraclePreparedStatement;

public class GetDistinctItemsQuery 
        extends SqlBaseModelQuery<ModelARAddFilterItemBean, OraclePreparedStatement> 
{
    /**
     * Serves as the XMLTABLE column alias, the LIKE condition's column and bind name, and the
     * column GetDistinctItemsMapper reads.
     */
    public static final String ITEM = "ITEM";
    private String filter;

    private ISqlQuery<OraclePreparedStatement> queryGenerator ;
    
    public GetDistinctItemsQuery( Version version, ModelDescriptor descriptor ) 
    {
        // The mapper is built from the same version, so it reads the columns this query's chosen
        // SQL form returns.
        super( version, new GetDistinctItemsMapper( version ), descriptor );
        
        queryGenerator = DbVersionHelper.isDB122Up( version )?
                    new DB12_2Query() : new DBOriginalQuery();        
    }
            
    
    /**
     * Returns this so the filter can be set in the same expression that builds the query.
     */
    public GetDistinctItemsQuery setFilter( String filter ) 
    {            
        this.filter = filter;
        return this;
    }
    
    @Override
    public String getSQLCommand() 
    {
        return queryGenerator.getSQLCommand();
    }

    @Override
    public void setParameters( OraclePreparedStatement stmt ) throws SQLException 
    {                        
        queryGenerator.setParameters( stmt );
    }
   
        
    private class DB12_2Query implements ISqlQuery<OraclePreparedStatement>
    {
       /**
        * The {$ITEMSET_VIEW} and {$FILTER} placeholders are replaced by getSQLCommand through the
        * params map, whose keys omit the braces and dollar sign.
        */
       private final static String BASE_QUERY = "SELECT ITEM, SUPPORT"
            + " \nFROM {$ITEMSET_VIEW},"
            + " \n     XMLTABLE('/itemset/item' PASSING ITEMSET\n"
            + "       COLUMNS ITEM varchar2(255) PATH 'item_name')"
            + "\nWHERE NUMBER_OF_ITEMS = 1 "
            + "\n{$FILTER}";
       @Override
       public String getSQLCommand()
       {                                      
            // Column name and bind name are both ITEM, matching the name setParameters binds the
            // filter to.
            String extraCondition = Conditional.like( ITEM, 
                                                      ITEM, 
                                                      GetDistinctItemsQuery.this.filter );

            if( StringUtils.isEmpty( extraCondition ) )
            {
                extraCondition = "";
            }
            else
            {
                // The base query already has a WHERE clause, so any filter condition is joined
                // with AND.
                extraCondition = " AND " + extraCondition;
            }                    

            Map<String,String> params = new HashMap<>();        
            params.put( "ITEMSET_VIEW", 
                        GetDistinctItemsQuery.this.getViewName( "DM$VI" ));
            params.put( "FILTER", extraCondition );

            return StringUtils.getReplacedString( BASE_QUERY, params).toString();
        }

        @Override
        public void setParameters( OraclePreparedStatement stmt ) throws SQLException
        {
            // Binds the filter under the ITEM name with CONTAINS matching, pairing with the LIKE
            // condition built in getSQLCommand.
            SqlUtils.setLikeParameter( stmt, 
                                       ITEM,  
                                       GetDistinctItemsQuery.this.filter,
                                       SqlUtils.LikeMode.CONTAINS);
        }      
    }
    
    private class DBOriginalQuery implements ISqlQuery<OraclePreparedStatement>
    {   
        @Override
        public String getSQLCommand() 
        {
           // The item name comes back inside the ITEMS object column, which the older mapper
           // unpacks.
           return "SELECT ITEMS, SUPPORT \nFROM " 
                    + "\nTABLE( DBMS_DATA_MINING.GET_FREQUENT_ITEMSETS( "
                    + ":model, NULL, 1 ) )";
        }

        @Override
        public void setParameters( OraclePreparedStatement stmt ) throws SQLException 
        {
            // Binds the model's qualified name by name to the :model placeholder in the SQL above.
            SqlUtils.setStringAtName( stmt, "model", 
                    GetDistinctItemsQuery.this.getQualifiedName());  
        }    
    }
}
