package oracle.dmt.dataminer.core.model.common;

/**
 * The range that bounds a metric filter.
 */
public class Range {

}
