/*
 * Whether a filter includes an item, excludes an item or bounds a metric.
 */
package oracle.dmt.dataminer.core.model.ar.filter;

public enum FilterType {
  ITEM_INCLUDE, ITEM_EXCLUDE, METRIC
}
