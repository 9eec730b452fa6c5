/*
 * Turns rows from the distinct-items query into ModelARAddFilterItemBean objects, choosing a row
 * reader once from the database version. From 12.2 on, it reads ITEM and SUPPORT as strings;
 * before that it reads ITEMS as a DmItems object and takes the first element's subname. mapAll
 * reuses the base mapping, then drops duplicates with distinct(). The column names each reader
 * expects must match the SELECT list GetDistinctItemsQuery builds for the same version.
 */
package oracle.dmt.dataminer.core.dal.sql.mapping.ar.ap;

import java.sql.ResultSet;
import java.util.List;
import java.util.stream.Collectors;

import oracle.dmt.dataminer.core.dal.sql.ISqlMapper;
import oracle.dmt.dataminer.core.dal.sql.SqlMapper;
import oracle.dmt.dataminer.core.dal.sql.queries.ar.ap.GetDistinctItemsQuery;
import oracle.dmt.dataminer.core.model.ar.filter.ModelARAddFilterItemBean;
import oracle.dmt.dataminer.core.model.generated.server.DmItems;
import oracle.dmt.dataminer.core.utils.db.DbVersionHelper;
import oracle.javatools.util.Version;
import oracle.jdbc.OracleResultSet;

public class GetDistinctItemsMapper extends SqlMapper<ModelARAddFilterItemBean> 
{
    private ISqlMapper<ModelARAddFilterItemBean> mapper;
    
    public GetDistinctItemsMapper( Version version ) 
    {
        super( version );
        
        // Uses the same isDB122Up test as GetDistinctItemsQuery, so mapper and SQL agree on which
        // columns exist.
        mapper =  DbVersionHelper.isDB122Up( version )?
                new DB12_2Mapper(): new DBOriginalMapper();
    }
    
    @Override
    public ModelARAddFilterItemBean map( ResultSet rs ) throws Exception 
    {
        return mapper.map( rs );
    }
    
   @Override
    public List<ModelARAddFilterItemBean> mapAll(ResultSet rs) throws Exception 
    {
        // distinct() compares beans with equals and hashCode and keeps the first of each equal
        // group in result-set order.
        return super.mapAll( rs ).
                    stream().
                    distinct().
                    collect( Collectors.toList() );
    }
   
   private class DB12_2Mapper implements ISqlMapper<ModelARAddFilterItemBean>
   {
       @Override
       public ModelARAddFilterItemBean map(ResultSet rs) throws Exception 
       {
            ModelARAddFilterItemBean bean = new ModelARAddFilterItemBean();
            // ITEM is the column produced by the XMLTABLE clause of the 12.2 query, one row per
            // item.
            bean.setItemName( rs.getString( GetDistinctItemsQuery.ITEM ));                    
            bean.setItemSupport(rs.getString( "SUPPORT" ));
            
            return bean;
       }
   }
   
   private class DBOriginalMapper implements ISqlMapper<ModelARAddFilterItemBean>
   {
       @Override
       public ModelARAddFilterItemBean map(ResultSet rs) throws Exception 
       {
            // Needs the Oracle-specific result set to read the ITEMS object column through the
            // DmItems factory.
            DmItems items = ( DmItems ) (( OracleResultSet ) rs ).
                    getORAData( "ITEMS", DmItems.getORADataFactory() );         

            // Only the first element of the ITEMS collection supplies the item name.
            String subName = items.getElement( 0 ).getAttributeSubname();

            ModelARAddFilterItemBean bean = new ModelARAddFilterItemBean();
            bean.setItemName( subName );                        
            bean.setItemSupport( rs.getString( "SUPPORT" ));
            
            return bean;
       }
   }
}
