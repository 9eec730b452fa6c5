package oracle.dmt.dataminer.core.dal.sql.builder;

import oracle.dmt.dataminer.core.utils.StringUtils;

/**
 * Conditions for a WHERE clause, whose values are bound by name.
 */
public final class Conditional
{
    private Conditional()
    {
    }

    /**
     * Gives "column LIKE :bindName", or an empty string when the value is empty.
     */
    public static String like( String column, String bindName, String value )
    {
        return StringUtils.isEmpty( value ) ? "" : column + " LIKE :" + bindName;
    }
}
