/*
 * String helpers: an emptiness test that counts null as empty, and the substitution of
 * placeholders into a StringBuilder.
 */
package oracle.dmt.dataminer.core.utils;

import java.util.Map;

public final class StringUtils
{
    private StringUtils()
    {
    }

    public static boolean isEmpty( String value )
    {
        return value == null || value.isEmpty();
    }

    /**
     * Replaces each {$KEY} of the template with the value of KEY in params.
     */
    public static StringBuilder getReplacedString( String template, Map<String, String> params )
    {
        StringBuilder result = new StringBuilder( template );
        for ( Map.Entry<String, String> param : params.entrySet() )
        {
            String placeholder = "{$" + param.getKey() + "}";
            // The search resumes past the inserted value, so a value that contains its own
            // placeholder is not replaced again: "{$A}" with A = "x{$A}" gives "x{$A}".
            for ( int index = result.indexOf( placeholder ); index >= 0;
                  index = result.indexOf( placeholder, index + param.getValue().length() ) )
            {
                result.replace( index, index + placeholder.length(), param.getValue() );
            }
        }
        return result;
    }
}
