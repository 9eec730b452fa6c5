/*
 * Builds a new NumberFormat on each call, so threads never share an instance.
 */
package oracle.dmt.dataminer.core.utils.format;

import java.text.NumberFormat;

/**
 * Formats numbers for display in the default locale.
 */
public final class NumericFormat
{
    private NumericFormat()
    {
    }

    public static String format( double value, boolean groupingUsed, int maximumFractionDigits )
    {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed( groupingUsed );
        format.setMaximumFractionDigits( maximumFractionDigits );
        // In an English locale, (1234.5678, true, 2) gives "1,234.57".
        return format.format( value );
    }
}
