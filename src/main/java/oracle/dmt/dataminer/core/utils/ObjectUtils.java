/*
 * Wraps java.util.Objects for equality and hashing that accept null, and adds a compare that
 * accepts null on either side.
 */
package oracle.dmt.dataminer.core.utils;

import java.util.Objects;

/**
 * Null-safe comparisons.
 */
public final class ObjectUtils
{
    private ObjectUtils()
    {
    }

    public static boolean areEqual( Object first, Object second )
    {
        return Objects.equals( first, second );
    }

    public static int hashCode( Object value )
    {
        return Objects.hashCode( value );
    }

    /**
     * A null sorts before any value.
     */
    public static <T extends Comparable<? super T>> int compare( T first, T second )
    {
        if ( first == null || second == null )
        {
            // Each side counts 0 if null and 1 otherwise: null against "a" gives 0 - 1 = -1, and
            // two nulls give 0.
            return ( first == null ? 0 : 1 ) - ( second == null ? 0 : 1 );
        }
        return first.compareTo( second );
    }
}
