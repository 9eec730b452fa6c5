// Stand-in for the maker's JDBC driver type of the same name: only what this project calls.
package oracle.sql;

/**
 * A value built from a database object type.
 */
public interface ORAData
{
}
