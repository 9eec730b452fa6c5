// Stand-in for the maker's javatools type of the same name: only what this project calls.
package oracle.javatools.util;

import java.util.Arrays;

/**
 * A dotted version number such as "12.2.0.1", compared part by part; a missing part counts as 0.
 */
public class Version implements Comparable<Version>
{
    private final int[] parts;

    public Version( String text )
    {
        parts = Arrays.stream( text.split( "\\." ) ).mapToInt( Integer::parseInt ).toArray();
    }

    @Override
    public int compareTo( Version other )
    {
        for ( int i = 0; i < Math.max( parts.length, other.parts.length ); i++ )
        {
            int result = Integer.compare( part( i ), other.part( i ) );
            if ( result != 0 )
            {
                return result;
            }
        }
        return 0;
    }

    private int part( int index )
    {
        return index < parts.length ? parts[index] : 0;
    }
}
